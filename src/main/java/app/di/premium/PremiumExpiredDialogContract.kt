package app.di.premium

import android.os.Bundle
import androidx.lifecycle.LiveData
import app.navigation.Navigator
import app.ui.base.Restorable
import subscription.model.SubscriptionItem

/**
 * Interface for the contract related to the premium expired dialog.
 */
public interface PremiumExpiredDialogContract : Restorable, Navigator {

    /**
     * Called when the expired dialog resumes.
     */
    public fun onResume()

    /**
     * Called for back pressing events
     */
    public fun onBackPressed()

    /**
     * Last subscription with its formatted renew price.
     */
    public fun getExpiredSubscription(): LiveData<SubscriptionItem>

    public fun getCloseEvents(): LiveData<Boolean>

    /**
     * Save state
     */
    public fun getState(): Bundle

    /**
     * Receives the dialog arguments, which may be null.
     */
    public fun onCreate(arguments: Bundle?)
}
