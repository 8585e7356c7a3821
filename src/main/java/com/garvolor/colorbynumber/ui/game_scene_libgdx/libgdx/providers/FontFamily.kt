package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.providers

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.g2d.BitmapFont
import com.garvolor.colorbynumber.domain.model.FontPath
import com.garvolor.colorbynumber.oilpainting.R
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.fonts.FontAsset

/** A measure in dp for phones and for tablets. */
class DeviceValue(private val phone: Float, private val tablet: Float = phone) {
    fun getValue(isTablet: Boolean): Float = if (isTablet) tablet else phone
}

/**
 * The fonts the scene makes at run time from font files ([DynamicFontProvider]): texts whose
 * characters depend on the player's language. Each family gives its look (size, colour, border,
 * two shadows, spacing, in dp), the bundled font files to try in order, and the characters it must
 * draw in a language ([charsCallback]).
 */
enum class FontFamily(
    val fonts: Array<FontAsset>,
    val size: DeviceValue,
    val color: Int,
    val charsCallback: (ILocalization) -> String,
    val borderColor: Int? = null,
    val borderWidth: DeviceValue = DeviceValue(0f),
    val shadowColor: Int? = null,
    val shadowOffsetX: DeviceValue = DeviceValue(0f),
    val shadowOffsetY: DeviceValue = DeviceValue(0f),
    val shadowBlur: DeviceValue = DeviceValue(0f),
    val extraShadowColor: Int? = null,
    val extraShadowOffsetX: DeviceValue = DeviceValue(0f),
    val extraShadowOffsetY: DeviceValue = DeviceValue(0f),
    val extraShadowBlur: DeviceValue = DeviceValue(0f),
    val spaceX: DeviceValue = DeviceValue(0f),
    val spaceY: DeviceValue = DeviceValue(0f),
    val padLeft: DeviceValue = DeviceValue(0f),
    val padRight: DeviceValue = DeviceValue(0f),
    val genMipmap: Boolean = false,
) {
    /** The good-eye praise shown over a coloured shape: every character of the praise phrases. */
    GOOD_EYE_MESSAGE(
        fonts = arrayOf(FontAsset.BOLD),
        size = DeviceValue(22f, 30f),
        color = 0xFFFFFFFF.toInt(),
        charsCallback = { localization ->
            (1..GOOD_EYE_PHRASES_COUNT)
                .joinToString("") { localization.getString(R.string.common__hint__good_eye_phrases_x, it) }
                .toSortedSet()
                .joinToString("")
        },
        shadowColor = 0x66000000,
        shadowOffsetY = DeviceValue(1f, 2f),
        shadowBlur = DeviceValue(2f, 3f),
    ),

    /** The good-eye count next to the praise. */
    GOOD_EYE_SCORE(
        fonts = arrayOf(FontAsset.BOLD),
        size = DeviceValue(18f, 24f),
        color = 0xFFFFFFFF.toInt(),
        charsCallback = { "+0123456789" },
        shadowColor = 0x66000000,
        shadowOffsetY = DeviceValue(1f, 2f),
        shadowBlur = DeviceValue(2f, 3f),
    ),
}

/** The number of good-eye phrases (GoodEyeStruggleDetector asks for phrases 1 to 50). */
private const val GOOD_EYE_PHRASES_COUNT = 50

/** A run-time font as the scene asks for it. */
typealias Font = FontFamily

/** A font made from generated glyph data and its pages (libGDX's [BitmapFont]). */
typealias FontsHolder = BitmapFont

/** An ARGB colour (as Android gives it) as a libGDX colour. */
fun Int.toColor(): Color = Color().also { Color.argb8888ToColor(it, this) }

/**
 * The scene's run-time fonts: made from font files for the player's language ([init], with the
 * downloaded fonts' paths), then handed out by family ([getFont]).
 */
interface FontProvider {
    fun init(fontsPaths: List<FontPath>?)

    fun getFont(font: Font): BitmapFont

    fun dispose()
}
