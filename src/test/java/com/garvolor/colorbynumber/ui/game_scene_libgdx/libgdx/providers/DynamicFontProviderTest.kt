package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.providers

import android.app.Application
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration
import com.badlogic.gdx.backends.android.AndroidGL20
import com.badlogic.gdx.backends.android.DefaultAndroidFiles
import com.badlogic.gdx.backends.android.FragmentGraphics
import com.badlogic.gdx.backends.android.GameSurfaceView
import com.badlogic.gdx.backends.android.LibgdxLayoutForFragments
import com.badlogic.gdx.backends.android.surfaceview.FillResolutionStrategy
import com.badlogic.gdx.graphics.Pixmap
import com.badlogic.gdx.graphics.g2d.PixmapPacker
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.FontPathsUpdatedEvent
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IUiEventsProducer
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.UiEvent
import com.garvolor.colorbynumber.domain.model.FontPath
import com.garvolor.colorbynumber.domain.model.Lang
import com.garvolor.common.platform.DeviceInfoTracker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * The scene's run-time fonts for the player's language: a downloaded font that lacks some of a
 * family's characters is passed over for the bundled font, whose glyphs then cover the good-eye
 * praise; the generator gives glyphs only for the characters a font file has.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DynamicFontProviderTest {

    private val application: Application = RuntimeEnvironment.getApplication()
    private lateinit var graphics: FragmentGraphics
    private val sentEvents = mutableListOf<UiEvent>()
    private lateinit var provider: DynamicFontProvider

    @Before
    fun setUp() {
        val layout = LibgdxLayoutForFragments(application)
        graphics = FragmentGraphics(layout, AndroidApplicationConfiguration(), FillResolutionStrategy())
        Gdx.app = layout
        Gdx.graphics = graphics
        Gdx.files = DefaultAndroidFiles(application.assets, application, true)
        Gdx.gl = AndroidGL20()
        Gdx.gl20 = Gdx.gl
        provider = DynamicFontProvider(
            application,
            DeviceInfoTracker(application),
            object : IUiEventsProducer {
                override fun sendEvent(gameEvent: UiEvent) {
                    sentEvents += gameEvent
                }
            },
            LocalizationProvider(application),
        )
    }

    @After
    fun tearDown() {
        provider.dispose()
        (graphics.view as GameSurfaceView).onDestroyView()
        Gdx.app = null
        Gdx.graphics = null
        Gdx.files = null
        Gdx.gl = null
        Gdx.gl20 = null
    }

    private fun fontFile(resourceName: String): File =
        File.createTempFile("font", ".ttf").apply {
            deleteOnExit()
            DynamicFontProviderTest::class.java.classLoader!!.getResourceAsStream(resourceName).use { input -> outputStream().use { input!!.copyTo(it) } }
        }

    private val praise: String
        get() = LocalizationProvider(application).localization.getString(
            com.garvolor.colorbynumber.oilpainting.R.string.common__hint__good_eye_phrases_x, 1,
        )

    @Test
    fun downloadedFontMissingCharactersGivesWayToTheBundledFont() {
        val lang = LocalizationProvider(application).localization.language
        val digitsOnly = fontFile("scene_fonts/digits_only.ttf")

        provider.init(listOf(FontPath(lang, digitsOnly.path)))

        val font = provider.getFont(FontFamily.GOOD_EYE_MESSAGE)
        praise.filter { !it.isWhitespace() }.forEach { char ->
            assertTrue("no glyph for '$char'", font.data.hasGlyph(char))
        }
        // Only fonts found among the system's are reported back.
        assertTrue(sentEvents.none { it is FontPathsUpdatedEvent })
    }

    @Test
    fun generatorDrawsOnlyTheCharactersTheFontHas() {
        val params = provider.buildParameters(
            tablet = false,
            family = FontFamily.GOOD_EYE_SCORE,
            charsToDraw = "1a2",
            packing = PixmapPacker(128, 128, Pixmap.Format.RGBA8888, 0, false),
        )
        val digits = FontGenerator(GlyphSource(), Gdx.files.absolute(fontFile("scene_fonts/digits_only.ttf").path)).generateData(params)
        assertTrue(digits.hasGlyph('1') && digits.hasGlyph('2'))
        assertFalse(digits.hasGlyph('a'))

        val bold = FontGenerator(GlyphSource(), Gdx.files.internal("fonts/Bold.ttf")).generateData(params)
        assertTrue(bold.hasGlyph('1') && bold.hasGlyph('a') && bold.hasGlyph('2'))
    }
}
