/*
 * Reacts to each subscription Status handed to it for the premium view model. Subscribed passes
 * true to closeEvents. Pending reports a completed purchase on the background dispatcher, but only
 * if a period was already selected, and then goes back. Every other status goes straight back.
 */
package app.ui.dialogs.premium

import g.a.a.shape.status.Status
import k.a.a.a.y0.m.o1.z0
import q.a.c1
import q.a.n2.g_2

public class PremiumInitCollector(
    private val viewModel: PremiumDialogViewModel,
) : g_2<Status> {
    public override suspend fun a(value: Status) {
        when (value) {
            Status.Subscribed -> {
                viewModel.closeEvents.m(true)
            }
            Status.Pending -> {
                c1.z0(viewModel.dispatchers.background()) {
                    val period = viewModel.selectedPeriod
                    if (period != null) {
                        viewModel.analytics.trackPurchaseCompleted(period, viewModel.arguments.billingRepository)
                    }
                }
                viewModel.onBackPressed()
            }
            else ->
                viewModel.onBackPressed()
        }
    }
}
