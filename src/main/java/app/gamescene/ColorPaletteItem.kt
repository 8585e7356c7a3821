package app.gamescene

/**
 * Color palette item model
 * @param id palette id
 * @param title palette title
 * @param color palette color
 * @param isSelected indicates if the palette is currently selected
 * @param isCompleted indicates if the palette color already completed
 */
data class ColorPaletteItem(
    val id: Int,
    val title: String,
    val color: Int,
    val isSelected: Boolean,
    val isCompleted: Boolean
)
