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
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The scene's run-time fonts for the player's language (Android's text drawing, real under
 * Robolectric's native graphics): a downloaded font that has every character is used; one that
 * lacks some is passed over for the bundled font; the good-eye praise font then has a drawn glyph
 * for every character of the praise.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
            javaClass.classLoader!!.getResourceAsStream(resourceName).use { input -> outputStream().use { input!!.copyTo(it) } }
        }

    /** The advance of [char] in [file]'s font at the praise font's size, made directly. */
    private fun advanceIn(file: com.badlogic.gdx.files.FileHandle, char: Char): Int {
        val params = provider.buildParameters(
            tablet = false,
            family = FontFamily.GOOD_EYE_MESSAGE,
            charsToDraw = char.toString(),
            packing = PixmapPacker(128, 128, Pixmap.Format.RGBA8888, 0, false),
        )
        return FontGenerator(GlyphSource(), file).generateData(params).getGlyph(char).xadvance
    }

    private val praise: String
        get() = LocalizationProvider(application).localization.getString(
            com.garvolor.colorbynumber.oilpainting.R.string.common__hint__good_eye_phrases_x, 1,
        )

    @Test
    fun downloadedFontMissingCharactersGivesWayToTheBundledFont() {
        val lang = LocalizationProvider(application).localization.language
        val digitsOnly = fontFile("fonts/digits_only.ttf")

        provider.init(listOf(FontPath(lang, digitsOnly.path)))

        val font = provider.getFont(FontFamily.GOOD_EYE_MESSAGE)
        praise.filter { !it.isWhitespace() }.forEach { char ->
            val glyph = font.data.getGlyph(char)
            assertTrue("no glyph for '$char'", glyph != null && glyph.width > 0 && glyph.height > 0)
            assertEquals(advanceIn(Gdx.files.internal("fonts/Bold.ttf"), char), glyph.xadvance)
        }
        // Only fonts found among the system's are reported back.
        assertTrue(sentEvents.none { it is FontPathsUpdatedEvent })
    }

    @Test
    fun downloadedFontWithEveryCharacterIsUsed() {
        val lang = LocalizationProvider(application).localization.language
        val roboto = File.createTempFile("roboto", ".ttf").apply {
            deleteOnExit()
            application.resources.openRawResource(com.garvolor.colorbynumber.oilpainting.R.font.noto_sans_medium)
                .use { input -> outputStream().use { input.copyTo(it) } }
        }

        provider.init(listOf(FontPath(lang, roboto.path)))

        val font = provider.getFont(FontFamily.GOOD_EYE_MESSAGE)
        val robotoAdvance = advanceIn(Gdx.files.absolute(roboto.path), 'G')
        assertNotEquals(advanceIn(Gdx.files.internal("fonts/Bold.ttf"), 'G'), robotoAdvance)
        assertEquals(robotoAdvance, font.data.getGlyph('G').xadvance)
    }
}
