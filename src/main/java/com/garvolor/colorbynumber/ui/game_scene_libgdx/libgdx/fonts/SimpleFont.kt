package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.fonts

import android.graphics.Point
import com.badlogic.gdx.graphics.g2d.BitmapFont

/** A size in dp that differs between portrait and landscape. */
class OrientationValue(private val portrait: Float, private val landscape: Float = portrait) {
    fun getValue(isLandscape: Boolean): Float = if (isLandscape) landscape else portrait
}

/**
 * How a scene font is drawn: its size and its two shadows, in dp by orientation (see
 * [FontInfoProvider], which turns them into pixels).
 */
interface FontDefinition {
    val size: OrientationValue
    val shadowOffsetX: OrientationValue
    val shadowOffsetY: OrientationValue
    val shadowBlur: OrientationValue
    val extraShadowOffsetX: OrientationValue
    val extraShadowOffsetY: OrientationValue
    val extraShadowBlur: OrientationValue
}

/** A font the scene draws from pages prepared in one of its atlases (see [SimpleFontProvider]). */
interface ISimpleFont : FontDefinition

/** The font files under assets/fonts. */
enum class FontAsset(val fileName: String) {
    BOLD("Bold.ttf"),
}

/** The scene's atlases that hold font pages, in [com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.AtlasProvider]'s order. */
enum class FontAtlas(val atlasName: String) {
    MAIN("main"),
    NUMBERS("numbers"),
}

/**
 * The scene's prepared fonts: the shapes' numbers (white on dark shapes, dark on the others) and
 * the boosters' counters.
 */
enum class SimpleFont(
    val atlas: FontAtlas,
    val fonts: List<FontAsset>,
    override val size: OrientationValue,
    override val shadowOffsetX: OrientationValue = OrientationValue(0f),
    override val shadowOffsetY: OrientationValue = OrientationValue(0f),
    override val shadowBlur: OrientationValue = OrientationValue(0f),
    override val extraShadowOffsetX: OrientationValue = OrientationValue(0f),
    override val extraShadowOffsetY: OrientationValue = OrientationValue(0f),
    override val extraShadowBlur: OrientationValue = OrientationValue(0f),
) : ISimpleFont {
    SHAPE_NUMBERS_WHITE(FontAtlas.NUMBERS, listOf(FontAsset.BOLD), OrientationValue(24f)),
    SHAPE_NUMBERS_OTHER(FontAtlas.NUMBERS, listOf(FontAsset.BOLD), OrientationValue(24f)),
    BOOSTER_NUMBER(
        FontAtlas.MAIN, listOf(FontAsset.BOLD), OrientationValue(12f, 14f),
        shadowOffsetY = OrientationValue(-1f), shadowBlur = OrientationValue(1f),
    ),
}

/** The numbers' fonts, as the numbers layer names them. */
typealias FontKey = SimpleFont

/** The boosters' fonts, as the booster buttons name them. */
typealias FontType = SimpleFont

/**
 * The page number of the atlas region [regionName] for the prepared font [cacheName]: the region
 * named after the font is page 0, "<font>_<n>" is page n; null for any other region.
 */
fun fontTexturePageIndex(regionName: String?, cacheName: String): Int? = when {
    regionName == null -> null
    regionName == cacheName -> 0
    regionName.startsWith(cacheName + "_") -> regionName.substring(cacheName.length + 1).toIntOrNull()
    else -> null
}

/** A font's two shadows in pixels. */
data class FontInfo(
    val shadowOffsetX: Int,
    val shadowOffsetY: Int,
    val shadowBlur: Int,
    val extraShadowOffsetX: Int,
    val extraShadowOffsetY: Int,
    val extraShadowBlur: Int,
)

/** A font definition's sizes in pixels (see [FontInfoProvider]). */
interface IFontInfoProvider {
    fun getShadowOffset(font: FontDefinition): Point
    fun getExtraShadowOffset(font: FontDefinition): Point
    fun getShadowBlur(font: FontDefinition): Int
    fun getExtraShadowBlur(font: FontDefinition): Int
    fun getFontSize(font: FontDefinition): Int
}

/** The scene's prepared fonts, built once each until [dispose] (see [SimpleFontProvider]). */
interface ISimpleFontProvider {
    fun getFont(simpleFont: ISimpleFont): BitmapFont
    fun getFontInfo(font: ISimpleFont): FontInfo
    fun dispose()
}
