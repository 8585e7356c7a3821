/*
 * Passes a billing-library proxy activity that is being recreated from saved state to the
 * initializer's tryFinishActivity, checking in onActivityCreated. Every other callback is empty.
 */
package com.garvolor.billing.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.android.billingclient.api.ProxyBillingActivity

/**
 * The same as [RestoreCallbacks] for API 28 and below, which have no onActivityPostCreated:
 * reacts in onActivityCreated.
 */
internal class LegacyRestoreCallbacks(
    private val initializer: BillingActivityFinishOnRestoreInitializer,
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // A non-null savedInstanceState means the activity is recreated rather than freshly
        // launched. A fresh launch gets null and is left alone.
        if (activity is ProxyBillingActivity && savedInstanceState != null) {
            initializer.tryFinishActivity(activity, savedInstanceState)
        }
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
