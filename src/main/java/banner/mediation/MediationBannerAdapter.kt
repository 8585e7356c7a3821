/*
 * Presents a BannerAdProvider, which picks among mediated banner adapters, as a single banner
 * adapter. onInitialized configures the provider and registers this adapter as its loader-state
 * listener, and onLoaded restarts the provider. When onLoadFailed finds a current adapter, it
 * wires that adapter to the stored container and to this adapter, which re-sends its events with
 * itself as the source. Metadata, price, config and mode are read from the current adapter when
 * one exists.
 */
package banner.mediation

import app.ads.adapter.AdAdapter
import app.ads.adapter.AdListener2
import app.ads.adapter.BaseBannerAdapter
import app.ads.banner.loader.BannerAdProvider
import ads.config.network.AdNetworkAdapterConfig
import app.ads.core.AdapterMode
import app.banner.manager2.BannerManagerAdUnit
import app.result.UsDollar
import ads.mediation.loader.core.LoaderStateListener
import ads.timer.BannerSource
import ads.timer.TimerMarker

class MediationBannerAdapter(
    private val mediationProcessor: BannerAdProvider,
    private val mediationLogger: BannerManagerAdUnit
) : BaseBannerAdapter(), LoaderStateListener, AdListener2 {

    private var adContainer: BannerSource? = null

    override fun getAdMetadata(): TimerMarker? = mediationProcessor.currentAdapter()?.getAdMetadata()

    /**
     * A set value is visible only while no adapter is current or the current one has no price,
     * because reads prefer the current adapter.
     */
    override var priceResult: UsDollar?
        get() = mediationProcessor.currentAdapter()?.priceResult ?: super.priceResult
        set(value) { super.priceResult = value }

    /**
     * Before an adapter is picked, this is the base config, which onInitialized hands to the
     * provider.
     */
    override var config: AdNetworkAdapterConfig
        get() = mediationProcessor.currentAdapter()?.config ?: super.config
        set(value) { super.config = value }

    override fun setAdListener(adListener: BannerSource?) {
            // Kept here and handed to each mediated adapter once it is picked
            adContainer = adListener
            mediationProcessor.rootViewController = adListener
        }

    /**
     * The setter discards every value, so the mode always comes from the current adapter or the
     * base default.
     */
    override var adapterProcessingType: AdapterMode
        get() = mediationProcessor.currentAdapter()?.adapterProcessingType ?: super.adapterProcessingType
        set(value) {}

    override fun onAdLoaded(adapter: AdAdapter) {
        lifecycleListener?.onAdLoaded(this)
    }

    override fun onAdFailed(adapter: AdAdapter) {
        // Failures of mediated adapters whose config is null are not reported to the logger.
        adapter.config?.let { mediationLogger.reportRequest(it) }
        lifecycleListener?.onAdFailed(this)
    }

    override fun onAdClicked(adapter: AdAdapter) {
        adapter.config?.let {
        }
        lifecycleListener?.onAdClicked(this)
    }

    override fun onAdClosed(adapter: AdAdapter) {
        lifecycleListener?.onAdClosed(this)
    }

    override fun onInitialized() {
        mediationProcessor.configure(config, mediationLogger)
        mediationProcessor.listener = this
    }

    /**
     * Starts a new provider cycle, whose outcome comes back through the loader-state callbacks
     * below.
     */
    override fun onLoaded() = mediationProcessor.restart()

    override fun onLoadCancelled() {
        errorListener?.onError(this, "mediationCycleFailed")
    }

    override fun onLoadFailed() {
        // A cycle that ends with no picked adapter becomes an error instead of going on to the
        // wiring below.
        if (mediationProcessor.currentAdapter() == null) {
            errorListener?.onError(this, "no adapter")
            return
        }

        // The mediated adapter reports its events back through this adapter
        mediationProcessor.currentAdapter()?.let {
            // Reusing the container kept by setAdListener lets an adapter picked later render into
            // the same place.
            it.setAdListener(adContainer)
            it.setLifecycleListener(this)
            errorListener?.onAdExpired(this)
        }
    }

    override fun onStopped() {
        mediationProcessor.reset()
    }

    /**
     * Unlike onStopped, which resets the whole provider, this resets only the current mediated
     * adapter.
     */
    override fun destroyAdapter() {
        mediationProcessor.currentAdapter()?.reset()
    }

}
