/*
 * Builds libGDX BitmapFonts for ISimpleFont keys and caches them. A first request reads a .fnt
 * file named after the atlas, the font file and the font name, collects that font's page regions
 * from the matching atlas in page order, and logs the build time. Later requests return the cached
 * object until dispose empties the cache.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.fonts

import android.content.Context


import com.badlogic.gdx.graphics.g2d.BitmapFont
import com.badlogic.gdx.graphics.g2d.TextureAtlas

import com.garvolor.logger.Logger

import java.io.File

import javax.inject.Inject

import kotlin.NoWhenBranchMatchedException

import com.garvolor.common.time.ISystemClockProvider
import com.garvolor.common.time.TimedResult


import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IAtlasProvider

class SimpleFontProvider @Inject constructor(
    private val context: Context,
    private val fontInfoProvider: FontInfoProvider,
    private val atlasProvider: IAtlasProvider,
    private val systemClockProvider: ISystemClockProvider
): ISimpleFontProvider {

    private val fontCache = HashMap<ISimpleFont, BitmapFont>()

    override fun dispose() {
        // Only drops the cached references; this method does not call dispose on the fonts
        // themselves.
        fontCache.clear()
    }

    override fun getFont(simpleFont: ISimpleFont): BitmapFont {
        return fontCache.getOrPut(simpleFont) {
            // Generation time is measured against the boot clock
            val bootTime = systemClockProvider.getBootTime()
            // Any other ISimpleFont implementation makes this cast throw ClassCastException.
            simpleFont as SimpleFont

            // Only the first font entry is used; with an empty list generatedFont stays null and
            // the !! below throws.
            val font = simpleFont.fonts.getOrNull(0)

            val generatedFont = font?.let {
                val fontName = File(it.fileName).nameWithoutExtension
                // Example: atlasName Main, file fonts/Bold.ttf and name Title give
                // main_generated_font_simple_bold_title, so the data file is
                // main_generated_font_simple_bold_title.fnt.
                val cacheName = "${simpleFont.atlas.atlasName}_generated_font_simple_${fontName}_${simpleFont.name}".lowercase()
                val fileName: String = cacheName + ".fnt"

                val fontData = BitmapFont.BitmapFontData(ContextFileHandle(context, fileName, null), false)
                val pageRegions = com.badlogic.gdx.utils.Array<TextureAtlas.AtlasRegion>()

                // First atlas entry is the main atlas, second the numbers atlas
                val atlas = when (simpleFont.atlas.ordinal) {
                    0 -> atlasProvider.getAtlasMain()
                    1 -> atlasProvider.getAtlasNumbers()
                    else -> throw NoWhenBranchMatchedException()
                }

                // Keeps only regions for which fontTexturePageIndex returns a page index for
                // cacheName, then orders them by that index.
                atlas.regions.mapNotNull { region ->
                    when (val pageIndex = fontTexturePageIndex(region.name, cacheName)) {
                        null -> null
                        else -> pageIndex to region
                    }
                }.sortedBy { it.first }.map { it.second }.forEach { pageRegions.add(it) }
                GeneratedFont(fontData, pageRegions, true)
            }

            // Boot-clock time elapsed since the start of this build, used only for the log line.
            val timedResult = TimedResult(systemClockProvider.getBootTime().minus(bootTime), Unit)
            Logger.log("Generate ${simpleFont.name}: ${timedResult.duration}")
            generatedFont!!
        }
    }

    override fun getFontInfo(font: ISimpleFont): FontInfo {
        val shadowOffset = fontInfoProvider.getShadowOffset(font)
        val extraShadowOffset = fontInfoProvider.getExtraShadowOffset(font)
        return FontInfo(
            shadowOffset.x, shadowOffset.y, fontInfoProvider.getShadowBlur(font),
            extraShadowOffset.x, extraShadowOffset.y, fontInfoProvider.getExtraShadowBlur(font))
    }
}
