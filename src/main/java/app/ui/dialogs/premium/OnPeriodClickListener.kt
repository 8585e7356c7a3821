/*
 * Click handler that ignores the dialog it is given and calls onSubscribeClicked on
 * owner.host.viewModel.
 */
package app.ui.dialogs.premium

import com.garvolor.colorbynumber.ui.dialogs.premium.PremiumDialog

public class OnPeriodClickListener constructor(
    val owner: PurchaseOwner,
) : Function1<PremiumDialog, Unit> {
    public override fun invoke(dialog: PremiumDialog) {
        owner.host.viewModel.onSubscribeClicked()
    }
}
