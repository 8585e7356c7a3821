/*
 * Click handler that ignores the dialog it is given and calls onPurchaseClicked on
 * owner.host.viewModel.
 */
package app.ui.dialogs.premium

import com.garvolor.colorbynumber.ui.dialogs.premium.PremiumDialog

public class OnPurchaseClickListener constructor(
    val owner: PeriodOwner,
) : Function1<PremiumDialog, Unit> {
    public override fun invoke(dialog: PremiumDialog) {
        owner.host.viewModel.onPurchaseClicked()
    }
}
