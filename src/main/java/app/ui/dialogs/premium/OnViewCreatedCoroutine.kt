/*
 * Sends the given productId to the interactor's infoSystemManager.
 */
package app.ui.dialogs.premium

internal suspend fun reportViewCreated(
    viewModel: PremiumDialogViewModel,
    productId: String,
) {
    viewModel.interactor.infoSystemManager.send(productId)
}
