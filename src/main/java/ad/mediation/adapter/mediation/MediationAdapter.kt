/*
 * Presents a mediation processor's chain as a single adapter. Once the loader reports
 * initialization, the processor is configured and this adapter becomes its listener. Each load
 * restarts the processor. When the processor calls back with a current adapter, this adapter
 * subscribes to that adapter's show and state events and re-reports each one with itself as the
 * source. Config, mode, bid, readiness and show come from the current adapter, falling back to
 * this adapter's own values.
 */
package ad.mediation.adapter.mediation

import ad.mediation.adapter.Adapter
import ad.mediation.adapter.AdapterBase
import ad.mediation.adapter.AdapterShowListener
import ad.mediation.adapter.AdapterStateListener
import ads.config.network.AdNetworkAdapterConfig
import ads.mediation.loader.core.LoaderStateListener
import ads.mediation.position.rewarded.RewardedVideoAdPosition
import app.ads.core.AdapterMode
import app.result.UsDollar
import mediation.rewardedvideo.loaders.RewardedVideoLoaderProvider

/**
 * An adapter that stands for an entire mediation chain.
 *
 * Loading, showing and cleanup are delegated to the mediation processor. The events of the
 * processor's current adapter are forwarded to this adapter's own listeners.
 */
class MediationAdapter(val mediationLogger: RewardedVideoAdPosition, val mediationProcessor: RewardedVideoLoaderProvider): AdapterBase(), LoaderStateListener, AdapterShowListener, AdapterStateListener {
    /**
     * Listeners see the config of the network actually serving; before any adapter is current, the
     * value passed to initialize is returned.
     */
    override var adapterConfig: AdNetworkAdapterConfig
        get() {
            return mediationProcessor.getCurrentAdapter()?.adapterConfig ?: super.adapterConfig
        }
        set(value) {super.adapterConfig = value}


    override var adapterProcessingType: AdapterMode
        get() {
            return mediationProcessor.getCurrentAdapter()?.adapterProcessingType ?: super.adapterProcessingType
        }
        set(value) {super.adapterProcessingType = value}


    /**
     * Assignments are dropped, including the one made by initialize, so with no current adapter
     * the result is whatever the base field holds.
     */
    override var auctionInfo: UsDollar?
        get() {
            return mediationProcessor.getCurrentAdapter()?.auctionInfo ?: super.auctionInfo
        }
        set(value) {}

    /**
     * The load is recorded with the logger under the inner adapter's config before this adapter's
     * own state listener is told, with this as the source.
     */
    override fun onAdapterLoaded(adapter: Adapter) {
        val config = adapter.adapterConfig
        mediationLogger.recordLoaded(adapter.adapterConfig)
        stateListener?.onAdapterLoaded(this)
    }

    override fun onAdapterShown(adapter: Adapter) {
        val config = adapter.adapterConfig
        eventListener?.onAdapterShown(this)

    }

    override fun isReady(): Boolean {
        return mediationProcessor.getCurrentAdapter()?.isReady() ?: false
    }

    /**
     * With a current adapter, this adapter subscribes to its show and state events before
     * reporting ready, so later events reach this adapter's listeners; with none, the error "no
     * adapter" is reported.
     */
    override fun onLoadFailed() {
        val outgoingAdapter = mediationProcessor.getCurrentAdapter()
        if(outgoingAdapter != null){
            outgoingAdapter.setEventListener(this)
            outgoingAdapter.setStateListener(this)
            errorListener?.onAdapterReady(this)
        } else {
            errorListener?.onAdapterError(this, "no adapter")
        }
    }

    override fun onAdapterClosed(adapter: Adapter) {
        val config = adapter.adapterConfig
        eventListener?.onAdapterClosed(this)
    }

    override fun onAdapterStarted(adapter: Adapter) {
        val config = adapter.adapterConfig
        stateListener?.onAdapterStarted(this)
    }

    /**
     * Impressions are also recorded with the logger, using the inner adapter's config.
     */
    override fun onAdapterImpression(adapter: Adapter) {
        val config = adapter.adapterConfig
        mediationLogger.recordImpression(adapter.adapterConfig)
        stateListener?.onAdapterImpression(this)
    }

    override fun onAdapterDismissed(adapter: Adapter) {
        val config = adapter.adapterConfig
        stateListener?.onAdapterDismissed(this)
    }

    override fun onAdapterCompleted(adapter: Adapter) {
        val config = adapter.adapterConfig
        stateListener?.onAdapterCompleted(this)
    }

    /**
     * Reached from load through the loader's onLoaded callback; the processor's chain is restarted
     * instead of a single network ad being requested.
     */
    override fun onLoaded2() {
        mediationProcessor.restart()
    }

    override fun onShow() {
        mediationProcessor.getCurrentAdapter()?.show()
    }

    override fun onLoadCancelled() {
        errorListener?.onAdapterError(this, "mediationCycleFailed")
    }

    /**
     * Registering as listener routes the processor's onLoadFailed and onLoadCancelled callbacks to
     * this adapter.
     */
    override fun onInitialized() {
        mediationProcessor.configure(adapterConfig, mediationLogger)
        mediationProcessor.listener = this
    }

    /**
     * Runs from stop after the listeners are cleared and the loader is stopped.
     */
    override fun onCleanup() {
        mediationProcessor.reset()
    }
}
