/*
 * Wraps a BidMachine banner so the base banner adapter can drive it. onInitialized creates a fresh
 * BannerView that reports to this adapter. A BannerRequest assigned from outside runs the auction,
 * and onRequestSuccess then calls loadBanner to fill the view. Request and load failures both
 * reach errorListener.onError with the SDK message, and onStopped destroys the view.
 */
package ads.banner.adapters

import android.content.Context
import app.ads.adapter.AdAdapter
import app.ads.adapter.BaseBannerAdapter
import app.ads.view.AdViewImpl
import ads.timer.TimerMarker
import io.bidmachine.AdRequest
import io.bidmachine.banner.BannerListener
import io.bidmachine.banner.BannerRequest
import io.bidmachine.banner.BannerView
import io.bidmachine.models.AuctionResult
import io.bidmachine.utils.BMError

open class BidMachineBannerAdapter(private val context: Context) : BaseBannerAdapter(), AdAdapter, BannerListener, AdRequest.AdRequestListener<BannerRequest> {

    private var bannerView: BannerView? = null
    /**
     * Set from outside; loadBanner reports an error while it is still null.
     */
    var bannerRequest: BannerRequest? = null

    override fun getAdMetadata(): TimerMarker? = bannerView?.let { AdViewImpl(it) }

    fun loadBanner() {
        val banner = bannerView
        val request = bannerRequest
        // A missing view, a missing request or a null result from load all end in the same "no
        // banner ad" error. Calling this before onInitialized or before a request is assigned
        // therefore reports an error instead of throwing.
        if (banner == null || request == null || banner.load(request) == null)
            errorListener?.onError(this, "no banner ad")
    }

    override fun onAdClicked(view: BannerView) {
        lifecycleListener?.onAdFailed(this)
    }

    override fun onAdExpired(view: BannerView) {
    }

    override fun onAdImpression(view: BannerView) {
    }

    override fun onAdLoadFailed(view: BannerView, error: BMError) {
        errorListener?.onError(this, error.message)
    }

    override fun onAdLoaded(view: BannerView) {
        errorListener?.onAdExpired(this)
    }

    override fun onAdShown(view: BannerView) {
    }

    override fun onRequestExpired(request: BannerRequest) {
    }

    override fun onRequestFailed(request: BannerRequest, error: BMError) {
        errorListener?.onError(this, error.message)
    }

    override fun onRequestSuccess(request: BannerRequest, result: AuctionResult) {
        loadBanner()
    }

    override fun onInitialized() {
        // Destroys any earlier view so that repeated initialization leaves only the newest one in
        // use.
        bannerView?.destroy()
        bannerView = BannerView(context).also {
            it.setListener(this)
        }
    }

    override fun onStopped() {
        bannerView?.destroy()
        bannerView = null
    }

}
