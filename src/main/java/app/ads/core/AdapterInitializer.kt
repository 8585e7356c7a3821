/*
 * Initializes one ad network's SDK and answers load requests that may arrive before that init has
 * finished. createLoader returns an inner loader bound to a callback, a network config and an init
 * timeout, and all loaders of one initializer share its finished, pending, stopped and timer
 * state. initAdapter starts the init and arms a one-shot timeout. load either reports at once or
 * parks a pending request. Whichever comes first, the init callback or the timeout, marks init
 * finished and replays the parked request through retryLoad, while stop drops the request and
 * resets the timer.
 */
package app.ads.core

import ads.config.network.AdNetwork
import ads.config.network.AdNetworkAdapterConfig
import ads.init.adapters.AdNetworkRegistry
import ads.timer.ReusableTimer

internal class AdapterInitializer(
    private val initAdapterProvider: AdNetworkRegistry,
    private val timerProvider: javax.inject.Provider<ReusableTimer>
) {
    // shared by every loader created by this initializer
    private var finished: Boolean = false
    /**
     * Set by load while init is still running; cleared when retryLoad replays the request or when
     * stop is called.
     */
    private var pendingLoad = false
    /**
     * Once stop sets this, retryLoad does nothing and a successful init no longer reports
     * onInitialized; nothing here clears it again.
     */
    private var stopped: Boolean = false
    /**
     * Holds the only timeout timer, created by the first initAdapter call whose init returns true
     * while init is unfinished; it stays assigned after it fires.
     */
    private var timer: ReusableTimer? = null

    fun createLoader(
        initAdapterLoaderDelegate: AdLoadCallback,
        config: AdNetworkAdapterConfig,
        timeoutMs: Long
    ): AdapterLoader {
        return InitLoader(initAdapterLoaderDelegate, config, timeoutMs)
    }

    inner class InitLoader(
        private val loaderDelegate: AdLoadCallback,
        private val config: AdNetworkAdapterConfig,
        private val timeoutMs: Long
    ) : AdapterLoader {

        override fun stop() {
            stopped = true
            pendingLoad = false
            timer?.reset()
        }

        override fun load() {
            // Finds the AdNetwork entry by id (null if none matches) and asks the registry's
            // adapter whether this ad unit is ready.
            val isReady = AdNetwork.values().firstOrNull { it.networkId == config.adNetworkId }
                .let(initAdapterProvider::getAdapter)
                .isReady(config.adUnitId)
            if (isReady) {
                loaderDelegate.onLoading()
                loaderDelegate.onLoaded()
            } else if (finished) {
                loaderDelegate.onLoadError("ad sdk not yet inited")
            } else {
                // Init is still running, so the request is kept for the init callback or the
                // timeout to replay.
                pendingLoad = true
            }
        }

        /**
         * Starts the init of the network of [config].
         *
         * @return the result of the init call; when it is true, the init timeout is armed.
         */
        override fun initAdapter(): Boolean {
            val init = initAdapterProvider.findAdapterById(config.adNetworkId)
                .initializeIfConsented(
                    config.appId,
                    config.adUnitId,
                    config.extra.orEmpty()
                ) { isSuccessful ->
                    if (isSuccessful && !stopped) {
                        loaderDelegate.onInitialized()
                    }
                    // The timer is reset and finished is set before retryLoad runs, so any load
                    // made after this point reports at once instead of parking.
                    timer?.reset()
                    finished = true
                    retryLoad(config)
                }
            // If the init callback already ran inside initializeIfConsented, finished is true and
            // no timer is armed; a timer from an earlier call is never replaced.
            if (init && timer == null && !finished) {
                // Example: timeoutMs 5000 arms a 5-second one-shot timer, while 0 or less marks
                // init finished at once, so a later load that is not ready fails right away.
                if (timeoutMs > 0) {
                    val newTimer = timerProvider.get()
                    newTimer.delayMs = timeoutMs
                    newTimer.repeating = false
                    newTimer.name = "InitAdapterLoader, network: ${config.adNetworkId}"
                    newTimer.setCallback(newTimer) {
                        // The finished check makes the timeout do nothing when the init callback
                        // got there first.
                        if (!finished) {
                            finished = true
                            retryLoad(config)
                        }
                    }
                    newTimer.start()
                    timer = newTimer
                } else {
                    finished = true
                }
            }
            return init
        }

        private fun retryLoad(family: AdNetworkAdapterConfig) {
            if (pendingLoad && !stopped) {
                // Cleared before the readiness check, so a request is replayed at most once even
                // if both the timeout and the init callback reach this method.
                pendingLoad = false
                if (!initAdapterProvider.getAdapter(
                        AdNetwork.values().firstOrNull { it.networkId == family.adNetworkId }
                    ).isReady(family.adUnitId)
                ) {
                    // The replay reports this case through onInitError, whereas load reports it
                    // through onLoadError.
                    loaderDelegate.onInitError("ad sdk not yet inited")
                    return
                }
                loaderDelegate.onLoading()
                loaderDelegate.onLoaded()
            }
        }
    }
}
