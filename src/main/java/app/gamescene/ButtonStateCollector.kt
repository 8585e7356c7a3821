/*
 * Builds the palette list from each game state, publishes it to the view model, then notifies the
 * view model of the update.
 */
package app.gamescene

import app.gamescene.interactor.GameLogic.GameState
import kotlinx.coroutines.flow.FlowCollector

class ButtonStateCollector(
    private val viewModel: GameSceneViewModel,
) : FlowCollector<Pair<GameState, Boolean>> {

    override suspend fun emit(value: Pair<GameState, Boolean>) {
        val (state, showAll) = value
        val colorPaletteItems = mutableListOf<ColorPaletteItem>()
        val current = state.selectedPaletteColorNumber
        state.image.palette.colors.forEachIndexed { colorNumber, color ->
            val colored = state.image.shapes.any { it.targetColor == color && !it.isTargetColorReached() }
            // A color is kept if some shape still lacks it, or if showAll is true.
            if (colored || showAll) {
                val isSelected = current != null && colorNumber == current.toInt()
                // Index 0 is labelled "1". The last argument is true when no shape still needs
                // this color.
                colorPaletteItems +=
                    ColorPaletteItem(colorNumber, (colorNumber + 1).toString(), color, isSelected, !colored)
            }
        }
        viewModel.colorPaletteLive.value = colorPaletteItems
        viewModel.onPaletteUpdated()
    }
}
