/*
 * Pairs a game state with an enabled flag, unchanged, as one value.
 */
package app.gamescene

import app.gamescene.interactor.GameLogic

class PaletteStateCombiner {
    suspend operator fun invoke(gameState: GameLogic.GameState, enabled: Boolean): Pair<GameLogic.GameState, Boolean> {
        return gameState to enabled
    }
}
