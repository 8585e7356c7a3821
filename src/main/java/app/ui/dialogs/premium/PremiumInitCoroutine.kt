/*
 * Passes a PremiumInitCollector for this view model to c on the result of observeStatus.
 */
package app.ui.dialogs.premium

internal suspend fun collectSubscriptionStatus(
    viewModel: PremiumDialogViewModel,
) {
    viewModel.interactor.subscriptionInteractor.observeStatus().c(PremiumInitCollector(viewModel))
}
