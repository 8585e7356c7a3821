/*
 * Filters the popup flow for continue-painting actions and feeds each one to a collector bound to
 * the view model.
 */
package app.gamescene

internal suspend fun observePopupActions(viewModel: GameSceneViewModel) {
    ContinuePaintingFilterFlow(viewModel.popupManager.popupFlow)
        .collect(ContinuePaintingCollector(viewModel))
}
