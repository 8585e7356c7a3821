/*
 * Wraps one InMobi interstitial in the AbstractAdapter lifecycle. onInitialized builds the ad from
 * a numeric adUnitId, onLoaded2 starts the load, onShow displays the ad and onReset drops it. A
 * single inner listener, created with the adapter, receives every SDK callback. It sends load
 * outcomes to errorListener, and display, click, leave-app and dismiss events to eventListener and
 * stateListener. onInitialized must build the ad before onLoaded2, or the load reports an error
 * instead.
 */
package ads.interstitial.adapters

import android.content.Context
import android.text.TextUtils
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener
import ads.mediation.adapter.AbstractAdapter

class InMobiInterstitialAdapter constructor(private val context: Context) :
    AbstractAdapter(), InterstitialAdapterMarkerFour {

    var inMobiInterstitial: InMobiInterstitial? = null
    /**
     * Created once and passed to each InMobiInterstitial built in onInitialized, so callbacks from
     * a rebuilt ad reach the same forwarding code.
     */
    private var listener: InterstitialEventListener2 = InterstitialEventListener2()

    override fun onShow() {
        inMobiInterstitial?.show()
    }

    override fun onReset() {
        inMobiInterstitial = null
    }

    override fun isReady(): Boolean = inMobiInterstitial?.isReady ?: false

    override fun onLoaded2() {
        // The elvis branch runs only when no ad exists, either because onInitialized skipped
        // building it or because onReset cleared it.
        inMobiInterstitial?.load() ?: errorListener?.onAdapterError(this, "no interstitial ad")
    }

    override fun onInitialized() {

        // An ID such as "1234" builds the ad. An empty or non-digit ID such as "12a4" leaves the
        // field as it was.
        if (!TextUtils.isEmpty(config.adUnitId) && TextUtils.isDigitsOnly(config.adUnitId)) {
            val id = config.adUnitId.toLong()

            inMobiInterstitial = InMobiInterstitial(context, id, this.listener)

        }
    }


    /**
     * listener
     */
    inner class InterstitialEventListener2() : InterstitialAdEventListener() {


        override fun onAdDisplayed(p0: InMobiInterstitial, p1: AdMetaInfo) {
            eventListener?.onAdapterExpired(this@InMobiInterstitialAdapter)
        }

        override fun onAdWillDisplay(p0: InMobiInterstitial) {

        }

        override fun onAdDisplayFailed(p0: InMobiInterstitial) {
        }

        override fun onAdClicked(p0: InMobiInterstitial, p1: MutableMap<Any, Any>?) {

            eventListener?.onAdapterFailed(this@InMobiInterstitialAdapter)
        }

        override fun onRewardsUnlocked(p0: InMobiInterstitial, p1: Map<Any, Any>?) {

        }

        override fun onUserLeftApplication(p0: InMobiInterstitial) {
            eventListener?.onAdapterShown(this@InMobiInterstitialAdapter)
        }

        override fun onAdDismissed(p0: InMobiInterstitial) {
            // On dismissal, eventListener is notified before stateListener.
            eventListener?.onAdapterReady(this@InMobiInterstitialAdapter)
            stateListener?.onAdapterFinished(this@InMobiInterstitialAdapter)
        }

        override fun onAdLoadSucceeded(p0: InMobiInterstitial, p1: AdMetaInfo) {
            errorListener?.onAdapterLoaded(this@InMobiInterstitialAdapter)
        }

        override fun onAdLoadFailed(p0: InMobiInterstitial, p1: InMobiAdRequestStatus) {
            // The message comes from the SDK's request status.
            errorListener?.onAdapterError(this@InMobiInterstitialAdapter, p1.message)
        }

    }

}
