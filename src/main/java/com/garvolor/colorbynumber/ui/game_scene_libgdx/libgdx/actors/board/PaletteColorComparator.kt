package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.board

import com.garvolor.colorbynumber.domain.model.Color

/**
 * Orders palette colours as the palette shows them: by their number (index) in the palette.
 */
class PaletteColorComparator : Comparator<Color> {
    override fun compare(first: Color, second: Color): Int = first.index.compareTo(second.index)
}
