/*
 * Adapter configuration for the Mobfox network. initializeNetwork starts the Mobfox SDK and adds
 * this object as a MoPub lifecycle listener. From then on, activity pause and resume are passed to
 * the SDK, while all other lifecycle callbacks do nothing. No bidding token is offered, and the
 * version strings are fixed.
 */
package com.mopub.mobileads

import android.app.Activity
import android.content.Context

import com.mobfox.android.MobfoxSDK
import com.mopub.common.BaseAdapterConfiguration
import com.mopub.common.LifecycleListener
import com.mopub.common.MoPubLifecycleManager
import com.mopub.common.OnNetworkInitializationFinishedListener

class MobfoxAdapterConfiguration : BaseAdapterConfiguration(), LifecycleListener {
    override fun getBiddingToken(context: Context): Nothing? = null
    override fun getAdapterVersion(): String = "1.0.0"
    override fun getMoPubNetworkName(): String = "mobfox"
    override fun getNetworkSdkVersion(): String = "1.0"
    /**
     * The listener parameter is never called, so no initialization-finished callback comes from
     * this method.
     */
    override fun initializeNetwork(
        context: Context,
        configuration: Map<String, String>?,
        listener: OnNetworkInitializationFinishedListener
    ) {
        MobfoxSDK.init(context)
        MoPubLifecycleManager.getInstance(null).addLifecycleListener(this)
    }

    override fun onCreate(activity: Activity) {
    }

    /**
     * Only pause and resume reach the Mobfox SDK, each with the same activity the lifecycle
     * manager passed in.
     */
    override fun onPause(activity: Activity) {
        MobfoxSDK.onPause(activity)
    }

    override fun onStop(activity: Activity) {
    }

    override fun onResume(activity: Activity) {
        MobfoxSDK.onResume(activity)
    }

    override fun onStart(activity: Activity) {
    }

    override fun onDestroy(activity: Activity) {
    }

    override fun onRestart(activity: Activity) {
    }

    override fun onBackPressed(activity: Activity) {
    }
}
