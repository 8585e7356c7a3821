/*
 * Supplies a placeholder adapter configuration for the "Dummy" network. It reports fixed version
 * strings, returns no bidding token, and its network initialization does nothing.
 */
package com.mopub.mobileads

import android.content.Context

import com.mopub.common.BaseAdapterConfiguration
import com.mopub.common.OnNetworkInitializationFinishedListener

class DummyAdapterConfiguration : BaseAdapterConfiguration() {

    override fun getBiddingToken(context: Context): String? = null

    override fun getAdapterVersion(): String = "1.0.0"

    override fun getMoPubNetworkName(): String = "Dummy"

    override fun getNetworkSdkVersion(): String = "1.0.0"

    /**
     * The body is empty, so the listener is never called and no initialization-finished callback
     * comes from here.
     */
    override fun initializeNetwork(
        context: Context,
        configuration: Map<String?, String?>?,
        listener: OnNetworkInitializationFinishedListener
    ) {
    }
}
