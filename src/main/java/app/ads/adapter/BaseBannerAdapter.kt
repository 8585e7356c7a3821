/*
 * Base for banner adapters that hands the real loading to an AdLoader2 built by an injected
 * AdapterInitializer, and acts as that loader's AdLoadCallback itself. loadAdapter must run before
 * load: it stores config, mode and price and swaps in a fresh loader. Load and init errors go to
 * the error listener. stop, reached directly or through reset, clears every listener and stops the
 * loader, with destroyAdapter and onStopped as subclass hooks.
 */
package app.ads.adapter

import ads.config.banner.AdSizeResolver
import ads.config.banner.DeviceType
import ads.config.network.AdNetworkAdapterConfig
import app.ads.core.AdLoadCallback
import app.ads.core.AdLoader2
import app.ads.core.AdapterInitializer
import app.ads.core.AdapterMode
import ads.timer.BannerSource
import app.result.UsDollar

abstract class BaseBannerAdapter : AdAdapter, AdLoadCallback {

    lateinit var bannerSize: AdSizeResolver

    internal lateinit var initAdapterLoaderFactory: AdapterInitializer
    var adapterLoader: AdLoader2? = null

    override lateinit var config: AdNetworkAdapterConfig
    override lateinit var adapterProcessingType: AdapterMode
    override var priceResult: UsDollar? = null

    @JvmField
    var errorListener: AdErrorListener? = null
    @JvmField
    var lifecycleListener: AdListener2? = null
    @JvmField
    var adListener: BannerSource? = null

    fun getBannerAdSize(): DeviceType {
        return bannerSize.getDeviceCategory()
    }

    open fun destroyAdapter() {
        stop()
    }

    /**
     * initAdapterLoaderFactory must be assigned first, or the lateinit read throws; any previous
     * loader is stopped before its replacement is created.
     */
    final override fun loadAdapter(config: AdNetworkAdapterConfig, timeout: Long, adapterProcessingType: AdapterMode, priceResult: UsDollar?): AdAdapter? {
        this.config = config
        this.adapterProcessingType = adapterProcessingType
        this.priceResult = priceResult

        this.adapterLoader?.stop()
        val loader = this.initAdapterLoaderFactory.createLoader(this, config, timeout)
        this.adapterLoader = loader
        // On a failed initAdapter this returns null, yet the failed loader stays stored in
        // adapterLoader.
        return if (loader.initAdapter()) {
            this
        } else {
            null
        }
    }

    override fun setAdListener(adListener: BannerSource?) {
        if (this.adListener == adListener) {
            return
        }
        this.adListener = adListener
    }

    override fun setErrorListener(errorListener: AdErrorListener?) {
        this.errorListener = errorListener
    }

    override fun setLifecycleListener(lifecycleListener: AdListener2?) {
        this.lifecycleListener = lifecycleListener
    }

    final override fun load() {
        this.adapterLoader?.load()
    }

    /**
     * reset goes through destroyAdapter, so a subclass can add cleanup there, while the base
     * version ends in stop.
     */
    final override fun reset() {
        destroyAdapter()
    }

    /**
     * Stops the loader and unregisters all callbacks.
     */
    final override fun stop() {
        // Listeners are cleared before the loader stops, so an error the loader reports while
        // stopping reaches no listener.
        this.lifecycleListener = null
        this.errorListener = null
        this.adListener = null
        this.adapterLoader?.stop()
        onStopped()
    }

    /**
     * Hook for subclasses, called after the loader has been stopped.
     */
    open fun onStopped() {}

    override fun onLoading() {
        /* override for customization */
    }

    override fun onLoadError(errorMessage: String) {
        errorListener?.onError(this, errorMessage)
    }

    override fun onInitError(errorMessage: String) {
        errorListener?.onError(this, errorMessage)
    }

    override fun onInitialized() {
        /* override for customization */
    }

    data class AdBannerSize(val width: Int, val height: Int)

    companion object {

        val BANNER_320X50 = AdBannerSize(320, 50)
        val BANNER_728X90 = AdBannerSize(728, 90)
    }
}
