/*
 * Adapts a Yandex RewardedAd to the mediation base. onLoaded creates the ad for the configured
 * block id, attaches the single inner listener and sends a request with no extra parameters. The
 * inner class forwards SDK events to the outer adapter's listeners, naming the outer adapter as
 * the one reporting. Readiness is the SDK's isLoaded. onCleanup detaches the listener, destroys
 * the ad and clears the reference.
 */
package app.ads.rewarded

import android.content.Context
import app.core.domain.ads.mediation.AdapterBase
import com.yandex.mobile.ads.AdRequest
import com.yandex.mobile.ads.AdRequestError
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener

class YandexRewardedAdapter(private val context: Context) : AdapterBase(),
    CalendarHolder {

  private var ad: RewardedAd? = null

  override fun isReady(): Boolean {
    return ad?.isLoaded ?: false
  }

  override fun onLoaded() {
    // A new ad is made on each load. Any previous ad stays referenced until it is overwritten
    // below and is not destroyed here.
    val ad = RewardedAd(context)
    ad.setBlockId(adapterConfig.adUnitId)
    ad.shouldOpenLinksInApp(true)
    ad.setRewardedAdEventListener(listener)
    ad.loadAd(AdRequest.builder()
        .withParameters(emptyMap())
        .build())
    this.ad = ad
  }

  override fun onShow() {
    ad?.show()
  }

  override fun onCleanup() {
    ad?.setRewardedAdEventListener(null)
    ad?.destroy()
    ad = null
  }

  /**
   * Initialized when the adapter is constructed, so it is already set before any onLoaded call
   * even though it is declared below it. The same instance serves every ad.
   */
  private val listener: YandexRewardedListener = YandexRewardedListener()

  inner class YandexRewardedListener() : RewardedAdEventListener() {

    override fun onAdShown() {
      if (stateListener != null) {
        stateListener?.onAdapterDismissed(this@YandexRewardedAdapter)
      }
    }

    override fun onAdFailedToLoad(adRequestError: AdRequestError?) {
      adRequestError?.description
      if (errorListener != null) {
        // A null error or a null description falls back to "error".
        errorListener?.onAdapterError(this@YandexRewardedAdapter,
            adRequestError?.description ?: "error")
      }
    }

    // Closing sends nothing, since completed and shown are reported from onAdDismissed.
    override fun onAdClosed() {}

    override fun onRewarded(reward: Reward) {
      if (stateListener != null) {
        stateListener?.onAdapterLoaded(this@YandexRewardedAdapter)
      }
    }

    override fun onAdLeftApplication() {
      if (stateListener != null) {
        // Leaving the application is reported as onAdapterStarted.
        stateListener?.onAdapterStarted(this@YandexRewardedAdapter)
      }
    }

    override fun onAdLoaded() {
      if (errorListener != null) {
        errorListener?.onAdapterReady(this@YandexRewardedAdapter)
      }
    }

    override fun onAdOpened() {
      if (stateListener != null) {
        stateListener?.onAdapterImpression(this@YandexRewardedAdapter)
      }
    }

    // Completed is sent before shown, the same order as the other adapters.
    override fun onAdDismissed() {
      if (stateListener != null) {
        stateListener?.onAdapterCompleted(this@YandexRewardedAdapter)
      }
      if (eventListener != null) {
        eventListener?.onAdapterShown(this@YandexRewardedAdapter)
      }
    }
  }
}
