/*
 * Integer rectangle geometry for fitting, covering, cropping and scaling one rectangle against
 * another. getScaledOffset relies on getScaleTo and scale. Sizes are signed, and zero sizes give
 * infinite or NaN ratios.
 */
package com.garvolor.colorbynumber.domain.model

import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import math.MathUtils

/**
 * Using abs plus min gives the midpoint even when the edges are swapped: left 10 and right 4 give
 * 3 + 4 = 7.
 */
fun Rect.centerX(): Float {
    return (abs(left - right) / 2f) + min(left, right)
}

fun Rect.centerY(): Float {
    return (abs(top - bottom) / 2f) + min(top, bottom)
}

fun Rect.height(): Int {
    return bottom - top
}

fun IRect.height() = bottom - top

fun Rect.width(): Int {
    return right - left
}

fun IRect.width() = right - left

/**
 * Result coordinates are relative to this rectangle's origin, not to its left and top.
 */
fun Rect.fitInner(innerRect: Rect): Rect {
    val outerRatio = width().toFloat() / height()
    val innerRatio: Float = innerRect.width().toFloat() / innerRect.height()

    // Example: outer 200x100 and inner 50x100 take this branch, with width 50, height 100 and
    // starts 75 and 0, giving Rect(75, 0, 125, 100).
    return if (outerRatio > innerRatio) {
        val newInnerWidth = min(innerRect.width(), width())
        val newInnerHeight = newInnerWidth / innerRatio
        val startX = (width() - newInnerWidth) / 2f
        val startY = (height() - newInnerHeight) / 2f
        Rect(
            startX.toInt(),
            startY.toInt(),
            startX.toInt() + newInnerWidth,
            startY.toInt() + floor(newInnerHeight).toInt(),
        )
    } else {
        val newInnerHeight = min(height(), innerRect.height())
        val newInnerWidth = newInnerHeight * innerRatio
        val startX = (width() - newInnerWidth) / 2f
        val startY = (height() - newInnerHeight) / 2f
        Rect(
            startX.toInt(),
            startY.toInt(),
            startX.toInt() + floor(newInnerWidth).toInt(),
            startY.toInt() + newInnerHeight,
        )
    }
}

/**
 * Keeps this rectangle's width or height and stretches the other to the requested ratio, so the
 * result covers it: 200x100 with 1x1 gives Rect(0, 0, 200, 200).
 */
fun Rect.fitWithDimension(
    dimensionW: Int,
    dimensionH: Int,
): Rect {
    val outerRatio: Float = width().toFloat() / height()
    val innerRatio = dimensionW.toFloat() / dimensionH.toFloat()

    return if (outerRatio > innerRatio) {
        val newInnerHeight = width() / innerRatio
        Rect(0, 0, width(), newInnerHeight.toInt())
    } else {
        val newInnerWidth = height() * innerRatio
        Rect(0, 0, newInnerWidth.toInt(), height())
    }
}

/**
 * Each side is the gap between matching edges, positive wherever innerRect lies inside this
 * rectangle.
 */
fun Rect.getOffset(innerRect: Rect): Rect {
    return Rect(
        left = innerRect.left - left,
        top = innerRect.top - top,
        right = right - innerRect.right,
        bottom = bottom - innerRect.bottom,
    )
}

fun IRect.inset(offset: Int): IRect {
    return inset(offset, offset, offset, offset)
}

fun IRect.inset(
    left: Int,
    top: Int,
    right: Int,
    bottom: Int,
): IRect {
    return Rect(
        left = this.left + left,
        top = this.top + top,
        right = this.right - right,
        bottom = this.bottom - bottom,
    )
}

/**
 * The larger ratio makes a rectangle scaled by it cover innerRect on both axes: 100x50 against
 * 200x200 gives max(2, 4) = 4.
 */
fun Rect.getScaleTo(innerRect: Rect): Float {
    return max(
        innerRect.width().toFloat() / width(),
        innerRect.height().toFloat() / height(),
    )
}

/**
 * Continuing that example, the scaled size is 400x200, so the width overflow of 200 is split
 * evenly, giving Rect(100, 0, 300, 200).
 */
fun Rect.getScaledOffset(innerRect: Rect): Rect {
    val scale = getScaleTo(innerRect)
    val scaled = this.scale(scale)
    return if (scaled.width() > innerRect.width()) {
        val offsetX = ((scaled.width() - innerRect.width()) / 2f).toInt()
        Rect(
            left = offsetX,
            top = 0,
            right = innerRect.width() + offsetX,
            bottom = innerRect.bottom,
        )
    } else {
        val offsetY = ((scaled.height() - innerRect.height()) / 2f).toInt()
        Rect(
            left = 0,
            top = offsetY,
            right = innerRect.right,
            bottom = innerRect.height() + offsetY,
        )
    }
}

fun Rect.scale(scaleFactor: Float): Rect {
    // A factor of 1 returns this same instance rather than a copy.
    if (scaleFactor == 1f) {
        return this
    }
    val centerX = centerX()
    val centerY = centerY()
    val scaledLeft =
        MathUtils.scaleAround(
            left.toFloat(),
            centerX,
            scaleFactor,
            centerX,
        )
    val scaledTop =
        MathUtils.scaleAround(
            top.toFloat(),
            centerY,
            scaleFactor,
            centerY,
        )
    val scaledRight =
        MathUtils.scaleAround(
            right.toFloat(),
            centerX,
            scaleFactor,
            centerX,
        )
    val scaledBottom =
        MathUtils.scaleAround(
            bottom.toFloat(),
            centerY,
            scaleFactor,
            centerY,
        )
    // Left and top truncate toward zero while right and bottom floor, so negative values round
    // differently: -2.5 gives -2 and -3.
    return Rect(
        left = scaledLeft.toInt(),
        top = scaledTop.toInt(),
        right = floor(scaledRight).toFloat().toInt(),
        bottom = floor(scaledBottom).toFloat().toInt(),
    )
}

fun Rect.isPortrait(): Boolean {
    return width() < height()
}

fun Rect.isLandscape(): Boolean {
    return height() < width()
}

fun Rect.isInside(
    x: Int,
    y: Int,
): Boolean {
    // The inclusive ranges count points on the right and bottom edges as inside, and swapped edges
    // give empty ranges.
    return x in left..right && y in top..bottom
}

fun Rect.isInside(
    x: Float,
    y: Float,
): Boolean {
    return x in left.toFloat()..right.toFloat() && y in top.toFloat()..bottom.toFloat()
}
