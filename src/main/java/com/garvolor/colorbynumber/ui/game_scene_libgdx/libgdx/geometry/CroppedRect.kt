package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry

/**
 * A rectangle in the scene's libGDX coordinates (y grows upwards, so [top] is above [bottom]): a
 * screen position of the scene's layout, the board's bounds, or a fraction of the picture (0..1)
 * to draw. Mutable, so a caller can reuse one instance for a result ([update]).
 */
class CroppedRect(
    var left: Float = 0f,
    var top: Float = 0f,
    var right: Float = 0f,
    var bottom: Float = 0f,
) {
    override fun equals(other: Any?): Boolean =
        other is CroppedRect && left == other.left && top == other.top &&
            right == other.right && bottom == other.bottom

    override fun hashCode(): Int =
        ((left.hashCode() * 31 + top.hashCode()) * 31 + right.hashCode()) * 31 + bottom.hashCode()

    override fun toString(): String = "CroppedRect(left=$left, top=$top, right=$right, bottom=$bottom)"

    /** A new rect with these sides, the others as this one's. */
    fun copy(left: Float = this.left, top: Float = this.top, right: Float = this.right, bottom: Float = this.bottom) =
        CroppedRect(left, top, right, bottom)
}

/** A point of the scene: a position or a fraction of the board. */
data class Point2(val x: Float, val y: Float)

/** The particles' points are scene points too. */
typealias FloatPoint = Point2

fun CroppedRect.width(): Float = right - left

fun CroppedRect.height(): Float = top - bottom

fun CroppedRect.centerX(): Float = (left + right) / 2f

fun CroppedRect.centerY(): Float = (top + bottom) / 2f

/** Sets all four edges and returns this rect. */
fun CroppedRect.update(left: Float, top: Float, right: Float, bottom: Float): CroppedRect {
    this.left = left
    this.top = top
    this.right = right
    this.bottom = bottom
    return this
}

/** A new rect moved by ([dx], [dy]); this one is left as it is. */
fun CroppedRect.translate(dx: Float, dy: Float): CroppedRect =
    CroppedRect(left + dx, top + dy, right + dx, bottom + dy)

/**
 * A new rect of this one's size times [scale] around the same centre; for example a 100 wide rect
 * centred at 50 scaled by 0.5 spans 25..75.
 */
fun CroppedRect.scale(scale: Float): CroppedRect {
    val halfWidth = width() * scale / 2f
    val halfHeight = height() * scale / 2f
    return CroppedRect(centerX() - halfWidth, centerY() + halfHeight, centerX() + halfWidth, centerY() - halfHeight)
}

/** This value kept within [min]..[max]. */
fun Float.clamp(min: Float, max: Float): Float = coerceIn(min, max)
