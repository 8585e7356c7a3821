/*
 * Filters the popup flow for choose-another actions and hands each one to a collector bound to the
 * view model.
 */
package app.gamescene

internal suspend fun collectPopupActions(viewModel: GameSceneViewModel) {
    ChooseAnotherFilterFlow(viewModel.popupManager.popupFlow).collect(
        ChooseAnotherPictureCollector(viewModel),
    )
}
