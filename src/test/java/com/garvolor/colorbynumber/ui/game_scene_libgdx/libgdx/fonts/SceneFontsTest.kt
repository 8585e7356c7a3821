/*
 * Loads the scene's atlases and builds the white shape-number font under Robolectric. libGDX's
 * application, graphics and GL globals are set up before each test and cleared after it. The font
 * provider takes the atlas provider, so the atlases are initialised before any font is requested.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.fonts

import android.content.Context
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration
import com.badlogic.gdx.backends.android.AndroidGL20
import com.badlogic.gdx.backends.android.FragmentGraphics
import com.badlogic.gdx.backends.android.GameSurfaceView
import com.badlogic.gdx.backends.android.LibgdxLayoutForFragments
import com.badlogic.gdx.backends.android.surfaceview.FillResolutionStrategy
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.AtlasProvider
import com.garvolor.common.time.SystemClockProvider
import com.garvolor.libgdx.FilesExt
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The scene's atlases and prepared fonts under the GL stand-in: the atlases load from the app's raw
 * resources with their pages, and a shape-number font is built once from its description with its
 * page taken from the numbers' atlas.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SceneFontsTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var graphics: FragmentGraphics

    @Before
    fun setUp() {
        val layout = LibgdxLayoutForFragments(context)
        graphics = FragmentGraphics(layout, AndroidApplicationConfiguration(), FillResolutionStrategy())
        // The libGDX globals are set before any atlas or font is touched; tearDown sets them back
        // to null so no later test inherits them.
        Gdx.app = layout
        Gdx.graphics = graphics
        Gdx.gl = AndroidGL20()
        Gdx.gl20 = Gdx.gl
    }

    @After
    fun tearDown() {
        (graphics.view as GameSurfaceView).onDestroyView()
        Gdx.app = null
        Gdx.graphics = null
        Gdx.gl = null
        Gdx.gl20 = null
    }

    @Test
    fun numbersFontIsBuiltFromItsDescriptionAndTheNumbersAtlasPage() {
        val atlasProvider = AtlasProvider(FilesExt(context)).apply { init() }
        val fonts = SimpleFontProvider(context, FontInfoProvider(context), atlasProvider, SystemClockProvider())

        // Finding a known region in the main atlas shows that the atlas loaded with its pages.
        assertNotNull(atlasProvider.getAtlasMain().findRegion("ic_back"))
        val font = fonts.getFont(SimpleFont.SHAPE_NUMBERS_WHITE)
        // The font has exactly one page region.
        assertEquals(1, font.regions.size)
        // assertSame holds only if the font's page is the numbers atlas region object itself, not
        // an equal copy.
        assertSame(
            atlasProvider.getAtlasNumbers().findRegion("numbers_generated_font_simple_bold_shape_numbers_white"),
            font.regions.first(),
        )
        // Glyph data for a digit shows that the description was parsed into the font.
        assertNotNull(font.data.getGlyph('7'))
        // Built once: the same font until the provider is disposed.
        assertSame(font, fonts.getFont(SimpleFont.SHAPE_NUMBERS_WHITE))

        // The fonts are disposed before the atlas provider whose region the font uses.
        fonts.dispose()
        atlasProvider.dispose()
    }
}
