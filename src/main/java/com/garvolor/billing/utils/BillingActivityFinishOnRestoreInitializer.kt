/*
 * Runs at app startup through androidx.startup and registers activity lifecycle callbacks on the
 * application. On API 28 and lower it also registers a legacy set of callbacks. Both sets get this
 * initializer so they can call tryFinishActivity with a billing activity and its saved state.
 */
package com.garvolor.billing.utils

import android.content.Context
import android.os.Build
import android.os.Bundle
import com.android.billingclient.api.ProxyBillingActivity
import com.garvolor.logger.Logger
import com.garvolor.billing.utils.LegacyRestoreCallbacks
import com.garvolor.billing.utils.RestoreCallbacks
import com.garvolor.common.utils.getApplication
import com.garvolor.logger.logError
import androidx.startup.Initializer

class BillingActivityFinishOnRestoreInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        context.getApplication().registerActivityLifecycleCallbacks(RestoreCallbacks(this))

        // P is API 28, so only older devices get the legacy callbacks as well.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            context.getApplication().registerActivityLifecycleCallbacks(LegacyRestoreCallbacks(this))
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // With no dependencies, startup needs no other initializer to run first.
        return emptyList()
    }

    // Finishes the billing activity whose request code was kept in the saved state
    internal fun tryFinishActivity(activity: ProxyBillingActivity, bundle: Bundle) {
        // finishActivity closes the activity this one started for a result under that request
        // code. Without the key, nothing is closed and only an error is logged.
        if (bundle.containsKey("activity_code")) {
            Logger.log("Closing billing activity on restore")
            activity.finishActivity(bundle.getInt("activity_code"))
            return
        }
        logError("No activity code in saved state, cannot finish billing activity", Logger)
    }

    companion object

}
