/*
 * Adapts Smaato's rewarded interstitial to the mediation base class. onLoaded asks the SDK to load
 * the configured ad unit, with this object as its EventListener. The ad object arrives only in
 * onAdLoaded, so it stays null until then and show does nothing before that. Readiness comes from
 * the SDK's isAvailableForPresentation rather than from a local flag. The class is open and ad is
 * protected, so subclasses share the loaded ad.
 */
package app.ads.rewarded

import app.core.domain.ads.mediation.AdapterBase
import app.logging.Logger as Logger2
import app.util.Utils2
import com.smaato.sdk.rewarded.EventListener
import com.smaato.sdk.rewarded.RewardedError
import com.smaato.sdk.rewarded.RewardedInterstitial
import com.smaato.sdk.rewarded.RewardedInterstitialAd
import com.smaato.sdk.rewarded.RewardedRequestError

open class SmaatoRewardedAdapter :
    AdapterBase(),
    MyTargetAdProvider, EventListener {

  /**
   * Set by onAdLoaded and cleared by onCleanup. Cleanup only drops this reference and does not
   * unregister the adapter from the SDK.
   */
  protected var ad: RewardedInterstitialAd? = null

  override fun isReady(): Boolean {
    // A null ad, whether before any load or after cleanup, reads as not ready.
    return ad?.isAvailableForPresentation ?: false
  }

  override fun onLoaded() {
    RewardedInterstitial.loadAd(adapterConfig.adUnitId, this)
  }

  override fun show() {
    if (ad != null) {
      ad?.showAd()
    }
  }

  override fun onCleanup() {
    ad = null
  }

  override fun onAdLoaded(rewardedInterstitialAd: RewardedInterstitialAd) {
    ad = rewardedInterstitialAd
    if (errorListener != null) {
      errorListener?.onAdapterReady(this)
    }
  }

  override fun onAdFailedToLoad(rewardedRequestError: RewardedRequestError) {
    rewardedRequestError.rewardedError
    if (errorListener != null) {
      // The error enum's toString becomes the message passed on.
      val error = rewardedRequestError.rewardedError.toString()
      errorListener?.onAdapterError(this, error)
    }
  }

  override fun onAdStarted(rewardedInterstitialAd: RewardedInterstitialAd) {
    if (stateListener != null) {
      stateListener?.onAdapterDismissed(this)
    }
  }

  override fun onAdError(rewardedInterstitialAd: RewardedInterstitialAd,
                         rewardedError: RewardedError) {
    // Playback errors are also logged before being forwarded as an adapter error.
    Utils2.reportError("onAdError", Logger2.Logger2)
    if (errorListener != null) {
      val error = rewardedError.toString()
      errorListener?.onAdapterError(this, error)
    }
  }

  /**
   * An expired load is reported as onAdapterClosed, the same signal the Unity adapter gives when a
   * ready placement stops being ready without being shown.
   */
  override fun onAdTTLExpired(rewardedInterstitialAd: RewardedInterstitialAd) {
    if (eventListener != null) {
      eventListener?.onAdapterClosed(this)
    }
  }

  override fun onAdReward(rewardedInterstitialAd: RewardedInterstitialAd) {
    if (stateListener != null) {
      stateListener?.onAdapterLoaded(this)
    }
  }

  /**
   * Close sends completed to the state listener first and then shown to the event listener, the
   * same order the other rewarded adapters use.
   */
  override fun onAdClosed(rewardedInterstitialAd: RewardedInterstitialAd) {
    if (stateListener != null) {
      stateListener?.onAdapterCompleted(this)
    }
    if (eventListener != null) {
      eventListener?.onAdapterShown(this)
    }
  }

  override fun onAdClicked(rewardedInterstitialAd: RewardedInterstitialAd) {
    if (stateListener != null) {
      stateListener?.onAdapterImpression(this)
    }
  }
}
