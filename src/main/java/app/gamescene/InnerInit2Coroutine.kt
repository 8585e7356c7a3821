/*
 * Logs each value of the interactor's elapsed time state.
 */
package app.gamescene

import app.logging.Logger as Logger2
import kotlinx.coroutines.flow.collect

internal suspend fun innerInit2(vm: GameSceneViewModel) {
    val collector2 = q.a.n2.i(vm.gameInteractor.elapsedTimeState)
    collector2.collect { value ->
        Logger2.log("SAVED game scene image id: $value")
        // Each value is passed to savedState.a under the fixed key KEY_IMAGE_ID, so the latest
        // value replaces the earlier one.
        vm.savedState.a("KEY_IMAGE_ID", value)
    }
}
