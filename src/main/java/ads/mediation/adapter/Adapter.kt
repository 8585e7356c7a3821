/*
 * Contract for every mediation adapter: startLoading supplies the config, mode and size, load
 * fetches, show displays and stop tears down, while three listeners receive the results.
 */
package ads.mediation.adapter

import ads.config.network.AdNetworkAdapterConfig
import app.ads.core.AdapterMode
import app.result.UsDollar

interface Adapter {
    val config: AdNetworkAdapterConfig

    val size: UsDollar?

    val adapterProcessingType: AdapterMode

    /**
     * In AbstractAdapter this returns the adapter itself when its loader initializes, and null
     * when it does not.
     */
    fun startLoading(
        config: AdNetworkAdapterConfig,
        timeoutMs: Long,
        adapterProcessingType: AdapterMode,
        size: UsDollar?,
    ): Adapter?

    fun isReady(): Boolean

    fun load()

    fun show()

    fun stop()

    var eventListener: AdapterEventListener?

    var stateListener: AdapterStateListener?

    var errorListener: AdapterErrorListener?
}
