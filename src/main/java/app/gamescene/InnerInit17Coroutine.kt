/*
 * On each combined reward emission, calls paletteHintLive.m(true) if paletteHintPending, which
 * innerInit16 keeps up to date, is true.
 */
package app.gamescene

import kotlinx.coroutines.flow.collect

internal suspend fun innerInit17(vm: GameSceneViewModel) {
    val collector2 = vm.gameInteractor.combinedRewardFlow
    collector2.collect {
        if (vm.paletteHintPending.get()) {
            vm.paletteHintLive.m(true)
        }
    }
}
