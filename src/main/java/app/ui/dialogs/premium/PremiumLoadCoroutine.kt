/*
 * Tells analytics that the premium prompt was shown, passing the host's PremiumTrigger.
 */
package app.ui.dialogs.premium

internal suspend fun trackPromptShown(
    viewModel: PremiumDialogViewModel,
) {
    viewModel.analytics.trackPremiumPrompt(viewModel.arguments.billingRepository)
}
