/*
 * Builds a flow from the app session flow and the game interactor. On each true value it calls
 * trackingLive.m(true), and it ignores false values.
 */
package app.gamescene

import app.gamescene.interactor.ShowWingFlow
import app.gamescene.interactor.WingVisibilityFlow
import kotlinx.coroutines.flow.collect

internal suspend fun innerInit15(vm: GameSceneViewModel) {
    val collector2 = ShowWingFlow(
        WingVisibilityFlow(
            k.a.a.a.y0.m.o1.c.P(vm.gameInteractor.buyInteractor.appSessionFlow()),
            vm.gameInteractor
        )
    )
    // collect suspends until the flow completes or the calling coroutine is cancelled.
    collector2.collect { value ->
        if (value) {
            vm.trackingLive.m(true)
        }
    }
}
