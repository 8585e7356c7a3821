/*
 * Holds a list of colors, and its companion maps three fixed negative indices for special shapes
 * to their color values.
 */
package com.garvolor.colorbynumber.domain.model

data class Colors(
    val colors: List<Color>,
) {
    companion object {
        val uniqueColorNumber = ColorIndex(-1)
        val canvasBackgroundColorNumber = ColorIndex(-2)
        val outlineColorNumber = ColorIndex(-3)
        private val defaultColor = ColorValue(0)
        val uniqueColor: ColorValue = ColorValue(-1)
        val canvasBackgroundColor: ColorValue = ColorValue(-1)
        val outlineColor: ColorValue = ColorValue(0xFF000000.toInt())
        val reservedColors = arrayOf<ColorValue>()

        // Built anew on every access.
        private val colorsByNumber: HashMap<ColorIndex, ColorValue>
            get() = hashMapOf<ColorIndex, ColorValue>(
                uniqueColorNumber to uniqueColor,
                canvasBackgroundColorNumber to canvasBackgroundColor,
                outlineColorNumber to outlineColor,
            )

        /**
         * Returns the value mapped to a reserved index, matched by equality, and defaultColor for
         * any other index. For example, ColorIndex(-3) gives outlineColor and ColorIndex(5) gives
         * ColorValue(0).
         */
        fun uniqueShapeColor(number: ColorIndex): ColorValue {
            if (colorsByNumber.containsKey(number)) {
                return colorsByNumber.getValue(number)
            } else {
                return defaultColor
            }
        }
    }
}
