/*
 * Converts a FontDefinition's density-independent sizes, offsets and blurs into whole device
 * pixels. Each getter takes the landscape or portrait value, multiplies it by the display density
 * and rounds to the nearest integer. Orientation and density are read once, on first use, and
 * reused afterwards.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.fonts

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point

import javax.inject.Inject

import kotlin.math.roundToInt


class FontInfoProvider @Inject constructor(
    private val context: Context
) : IFontInfoProvider {

    /**
     * Lazy and cached, so if orientation changes later, this instance keeps using the value it
     * first read.
     */
    private val isLandscape by lazy { context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE }
    private val scale by lazy { context.resources.displayMetrics.density }

    override fun getShadowOffset(font: FontDefinition): Point {
        // Example: an offset of 1.5 at density 2.0 becomes 3 pixels, and 0.7 at density 1.5
        // becomes 1.
        return Point(
            (font.shadowOffsetX.getValue(isLandscape) * scale).roundToInt(),
            (font.shadowOffsetY.getValue(isLandscape) * scale).roundToInt()
        )
    }

    override fun getExtraShadowOffset(font: FontDefinition): Point {
        return Point(
            (font.extraShadowOffsetX.getValue(isLandscape) * scale).roundToInt(),
            (font.extraShadowOffsetY.getValue(isLandscape) * scale).roundToInt()
        )
    }

    override fun getShadowBlur(font: FontDefinition): Int {
        return (font.shadowBlur.getValue(isLandscape) * scale).roundToInt()
    }

    override fun getExtraShadowBlur(font: FontDefinition): Int {
        return (font.extraShadowBlur.getValue(isLandscape) * scale).roundToInt()
    }

    override fun getFontSize(font: FontDefinition): Int {
        return (font.size.getValue(isLandscape) * scale).roundToInt()
    }
}
