/*
 * Mutable float rectangle that derives its width and height from its edges. For example, left 2
 * and right 5 give a width of 3.
 */
package app.model

data class RectF(
    var left: Float = 0f,
    var top: Float = 0f,
    var right: Float = 0f,
    var bottom: Float = 0f
) {
    val width : Float
        get() = right - left

    val height: Float
        get() = bottom - top
}
