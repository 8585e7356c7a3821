/*
 * Keeps an ordered list of distinct colors, added one at a time and looked up by their index.
 */
package com.garvolor.colorbynumber.domain.model

class ColorPalette {
    private val colors = mutableListOf<Color>()

    fun add(color: Color) {
        if (colors.contains(color)) return

        colors += color
    }

    fun allColors(): List<Color> {
        return colors
    }

    fun color(number: ColorIndex): Color {
        // Throws NoSuchElementException when no added color has this index; if several share it,
        // the earliest added wins.
        return colors.first { it.index == number }
    }

    companion object {
        val labelsColor = ColorValue(0xFF000000.toInt())
        val highlightedLabelsColor = ColorValue(0xFFFFFFFF.toInt())
    }
}
