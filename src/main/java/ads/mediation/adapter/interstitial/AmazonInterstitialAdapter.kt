/*
 * Interstitial adapter that renders a bid supplied from outside. setBid keeps a b1, and
 * onInitialized builds an r0 from the current activity, with this adapter as its s0 callback.
 * onLoaded2 then passes the bid's "bid_html_template" string and its parameters to that r0. The s0
 * callbacks are mapped onto the listeners, and onAdLoaded marks the adapter ready. onShow starts
 * DTBInterstitialActivity, using the r0's a field as the Context. onReset drops the bid and the r0
 * and clears ready.
 */
package ads.mediation.adapter.interstitial

import ads.mediation.adapter.AbstractAdapter
import ads.view.ActivityBridge
import android.content.Intent
import android.view.View
import com.amazon.device.ads.DTBInterstitialActivity
import app.ads.bridge.b1
import app.ads.bridge.r0
import app.ads.bridge.s0

internal class AmazonInterstitialAdapter(
    private val activityDataSource: ActivityBridge,
) : AbstractAdapter(), AmazonBidAdapter, s0 {

    private var bannerView: r0? = null
    private var bannerBid: b1? = null

    /**
     * Set only by onAdLoaded and cleared by onReset; isReady returns it.
     */
    private var ready = false


    override fun A(view: View?) {
        eventListener?.onAdapterShown(this)
    }

    override fun y(view: View?) {
        eventListener?.onAdapterFailed(this)
    }

    override fun i(view: View?) {
        eventListener?.onAdapterExpired(this)
    }

    /**
     * Reports ready and then finished, in that order.
     */
    override fun p(view: View?) {
        eventListener?.onAdapterReady(this)

        stateListener?.onAdapterFinished(this)
    }

    override fun m(view: View?) {
        errorListener?.onAdapterError(this, "error")
    }

    override fun f(view: View?) {
    }

    override fun onAdLoaded(view: View?) {
        ready = true
        errorListener?.onAdapterLoaded( this)
    }

    override fun onLoaded2() {
        // Needs both the bid from setBid and the r0 from onInitialized. If no activity existed at
        // init time, bannerView stays null and this branch reports an error instead.
        if (bannerBid != null && bannerView != null) {
            bannerView?.let { view ->
                bannerBid?.let { bid ->
                    val params = bid.d()

                    view.b.d(params.getString("bid_html_template", ""), params)
                }
            }

        } else {
            errorListener?.onAdapterError(this, "no banner bid or interstitial")
        }
    }

    override fun onShow() {
        bannerView?.let { view ->
            val intent = Intent(
                view.a,
                DTBInterstitialActivity::class.java
            )
            view.a.startActivity(intent)
        }
    }

    override fun onReset() {
        bannerBid = null
        bannerView = null
        ready = false
    }

    override fun onInitialized() {
        activityDataSource.activity?.let {
            bannerView = r0(it, this)
        }
    }

    /**
     * A value of any other type is ignored and leaves any earlier bid in place.
     */
    override fun setBid(bid: Any?) {
        (bid as? b1)?.let {
            bannerBid = it
        }
    }

    override fun isReady(): Boolean {
        return ready
    }
}
