/*
 * Pairs the palette items taken from the game state with the completed-color settings using
 * PaletteStateCombiner. It then hands each combined result to a ButtonStateCollector bound to the
 * view model.
 */
package app.gamescene

import app.gamescene.interactor.CompletedColorsFlow

internal suspend fun innerInit3(vm: GameSceneViewModel) {
    val collector = PaletteItemFlow(q.a.n2.i(vm.gameLogicUi.gameState))
    val collector2 = CompletedColorsFlow(vm.gameInteractor.settingsRepository.settingsFlow())
    val transform = PaletteStateCombiner()
    q.a.n2.f0(collector, collector2, transform).collect(ButtonStateCollector(vm))
}
