/*
 * Mirrors settings changes into paletteHintPending by storing the inverse of each DisableHintsFlow
 * value, so true clears the flag.
 */
package app.gamescene

import app.gamescene.interactor.DisableHintsFlow
import kotlinx.coroutines.flow.collect

internal suspend fun innerInit16(vm: GameSceneViewModel) {
    val collector2 = DisableHintsFlow(vm.gameInteractor.settingsRepository.settingsChanges())
    collector2.collect { value ->
        vm.paletteHintPending.set(!value)
    }
}
