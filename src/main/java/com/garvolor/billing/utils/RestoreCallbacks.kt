/*
 * Passes a billing-library proxy activity recreated from saved state to the initializer's
 * tryFinishActivity. The check runs in onActivityPostCreated, which the platform calls after the
 * activity's own onCreate has returned.
 */
package com.garvolor.billing.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.android.billingclient.api.ProxyBillingActivity

/**
 * Activity callbacks (API 29+: onActivityPostCreated) that hand a billing activity recreated from
 * saved state to [BillingActivityFinishOnRestoreInitializer.tryFinishActivity].
 */
internal class RestoreCallbacks(
    private val initializer: BillingActivityFinishOnRestoreInitializer,
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Only recreated proxy activities qualify. Other activities, and fresh launches whose
        // savedInstanceState is null, are ignored.
        if (activity is ProxyBillingActivity && savedInstanceState != null) {
            initializer.tryFinishActivity(activity, savedInstanceState)
        }
    }

    /**
     * Left empty so that the check runs once per creation, in the post-created callback alone.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
