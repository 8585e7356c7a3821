/*
 * Collects the interactor's state flow, as wrapped by i, with a dialog result collector.
 */
package app.gamescene

private suspend fun observeBoosterStates(viewModel: GameSceneViewModel) {
    q.a.n2.i(viewModel.gameInteractor.stateFlow).collect(DialogResultCollector(viewModel))
}
