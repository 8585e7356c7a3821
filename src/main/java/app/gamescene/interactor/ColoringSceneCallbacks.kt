/*
 * Callbacks a coloring scene raises when a palette color is tapped or a selection is cancelled.
 */
package app.gamescene.interactor

interface ColoringSceneCallbacks {
    fun onPaletteColorTapped()

    fun onCancelSelection()
}
