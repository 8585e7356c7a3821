/*
 * Loads the subscription offers and sets up the premium dialog's view model from them. Offers are
 * collected as period/item pairs in week, month, year order, skipping any that are missing. The
 * first pair becomes the selected subscription and period. A failed load, or a success with no
 * offers, falls back to showPremiumDialog.
 */
package app.ui.dialogs.premium

import app.info.model.SubscriptionPeriod
import app.result.Result
import androidx.lifecycle.MutableLiveData
import subscription.model.SubscriptionData
import subscription.model.SubscriptionItem

internal suspend fun loadSubscriptions(
    viewModel: PremiumDialogViewModel,
) {
    val result = viewModel.interactor.loadSubscriptions()
    if (result is Result.Success) {
        // Example: week is null and month and year are set, so the list is [MONTH, YEAR]. Its size
        // is 2, so purchaseResult gets the data, periodSelection gets MONTH and selectedPeriod
        // becomes Month.
        val list = ArrayList<Pair<PremiumActions.Period, SubscriptionItem>>()
        val week = result.data.week
        if (week != null) {
            list.add(Pair(PremiumActions.Period.WEEK, week))
        }
        val month = result.data.month
        if (month != null) {
            list.add(Pair(PremiumActions.Period.MONTH, month))
        }
        val year = result.data.year
        if (year != null) {
            list.add(Pair(PremiumActions.Period.YEAR, year))
        }
        // The casts below only work while the view model's LiveData properties are MutableLiveData
        // at runtime; any other type throws ClassCastException.
        if (list.isEmpty()) {
            viewModel.showPremiumDialog()
            return
        }
        // A single offer is published alone; several publish the whole list with the first period preselected
        if (list.size == 1) {
            (viewModel.priceList as MutableLiveData<SubscriptionItem>).m(list[0].second)
        } else {
            (viewModel.purchaseResult as MutableLiveData<SubscriptionData?>).l(result.data)
            (viewModel.periodSelection as MutableLiveData<PremiumActions.Period>).l(list[0].first)
        }
        viewModel.selectedSubscription = list[0].second
        viewModel.selectedPeriod = when (list[0].first) {
            PremiumActions.Period.WEEK -> SubscriptionPeriod.Week
            PremiumActions.Period.MONTH -> SubscriptionPeriod.Month
            PremiumActions.Period.YEAR -> SubscriptionPeriod.Year
        }
        // closeEvents receives false only after a success with at least one offer.
        viewModel.closeEvents.l(false)
    } else if (result is Result.Failure) {
        viewModel.showPremiumDialog()
    }
}
