/*
 * Initializes the Smaato SDK at most once per process, using the publisherId entry of the network
 * configuration. initializeNetwork only forwards to init. init needs both that entry and an
 * application context that is an Application. If either is missing, nothing happens and the
 * once-only flag stays unset, so a later call can still initialize.
 */
package com.mopub.mobileads

import android.app.Application
import android.content.Context

import com.mopub.common.BaseAdapterConfiguration
import com.mopub.common.OnNetworkInitializationFinishedListener
import com.smaato.sdk.core.SmaatoSdk

import java.util.concurrent.atomic.AtomicBoolean

class SomaAdapterConfiguration : BaseAdapterConfiguration() {
    companion object {
        private val initialized = AtomicBoolean(false)
        private const val PUBLISHER_ID = "publisherId"
    }

    fun init(context: Context, extras: Map<String, String>?) {
        val publisherId = extras?.get(PUBLISHER_ID)
        if (publisherId != null) {
            (context.applicationContext as? Application)?.let {
                // compareAndSet lets only the first caller across threads run SmaatoSdk.init. The
                // flag is set before init runs, so an init that throws is not retried.
                if (initialized.compareAndSet(false, true)) {
                    SmaatoSdk.init(it, publisherId)
                }
            }
        }
    }

    /**
     * The listener is not called here.
     */
    override fun initializeNetwork(
        context: Context,
        configuration: Map<String, String>?,
        listener: OnNetworkInitializationFinishedListener
    ) {
        init(context, configuration)
    }

    override fun getBiddingToken(context: Context): Nothing? = null

    override fun getAdapterVersion(): String = "1.0.0"

    override fun getMoPubNetworkName(): String = "Smaato"

    override fun getNetworkSdkVersion(): String = "1.0"
}
