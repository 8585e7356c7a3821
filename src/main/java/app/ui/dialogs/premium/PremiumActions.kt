/*
 * Declares the premium dialog's view-model surface: LiveData for a single offer, the chosen
 * period, loading and the full subscription data. It also holds a saved-state Bundle that
 * restoreState takes back, and handlers for back, dismiss, subscribe, purchase and period choice.
 */
package app.ui.dialogs.premium

import android.os.Bundle
import androidx.lifecycle.LiveData
import app.navigation.Navigator
import app.ui.base.Restorable
import subscription.model.SubscriptionData
import subscription.model.SubscriptionItem

interface PremiumActions : Restorable, Navigator {
    val priceList: LiveData<SubscriptionItem>

    val periodSelection: LiveData<Period>

    val loading: LiveData<Boolean>

    val purchaseResult: LiveData<SubscriptionData?>

    val state: Bundle?

    fun onPeriodSelected()

    fun restoreState(state: Bundle?)

    fun onBackPressed()

    fun onDismissClicked()

    fun onSubscribeClicked()

    fun onPurchaseClicked()

    /**
     * loadSubscriptions checks the periods in this same week, month, year order when it picks the
     * first offer.
     */
    public enum class Period {
        WEEK,

        MONTH,

        YEAR,
    }
}
