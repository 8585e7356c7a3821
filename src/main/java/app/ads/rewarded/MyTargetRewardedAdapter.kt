/*
 * Wraps a myTarget RewardedAd as a mediation adapter. onLoaded builds the ad and starts loading
 * it. The SDK then calls back into this same object as its listener, and each callback is
 * forwarded to the base class's error, state or event listener. Readiness needs both a created ad
 * and the loaded flag, and only onLoad sets that flag. onCleanup detaches the listener and drops
 * the ad, so isReady stays false until the next load.
 */
package app.ads.rewarded

import android.content.Context
import app.ads.mediation.api.AdModule.AdSession
import app.core.domain.ads.mediation.AdapterBase
import ads.view.Availability
import com.my.target.ads.Reward
import com.my.target.ads.RewardedAd

class MyTargetRewardedAdapter(private val context: Context,
                              private val advertisingIdManager: AdSession,
                              private val devSettingsRepository: Availability
) : AdapterBase(),
    MobfoxAdProvider, RewardedAd.RewardedAdListener {

  private var ad: RewardedAd? = null
  private var loaded: Boolean = false

  override fun isReady(): Boolean {
    return ad != null && loaded
  }

  override fun onLoaded() {
    // Cleared before the new request, so isReady stays false until this request's onLoad arrives,
    // even if an earlier ad had loaded.
    loaded = false
    try {
      // The slot id must parse as an Int: "12345" works, while "abc" throws and ends in the catch
      // below.
      val slotId = Integer.parseInt(adapterConfig.adUnitId)
      val ad = RewardedAd(slotId, context)
      ad.setListener(this)
      // Only in dev mode is the key from advertisingIdManager passed as a test device, and this
      // happens before load() is called.
      if (devSettingsRepository.isDev) {
        ad.withTestDevices(advertisingIdManager
            .requireKey())
      }
      ad.load()
      // Stored only after load() returns, so a failed parse leaves the previous reference in
      // place, though isReady is still false because loaded was cleared.
      this.ad = ad
    } catch (ex: NumberFormatException) {
      // a non-numeric slot id leaves no ad loaded
      errorListener?.onAdapterError(this, ex.toString())
    }
  }

  override fun onShow() {
    if (ad != null) {
      ad?.show()
    }
  }

  override fun onCleanup() {
    if (ad != null) {
      ad?.setListener(null)
    }
    ad = null
  }

  override fun onLoad(rewardedAd: RewardedAd) {
    loaded = true
    if (errorListener != null) {
      errorListener?.onAdapterReady(this)
    }
  }

  override fun onNoAd(reason: String, rewardedAd: RewardedAd) {
    if (errorListener != null) {
      errorListener?.onAdapterError(this, reason)
    }
  }

  override fun onClick(rewardedAd: RewardedAd) {
    if (stateListener != null) {
      stateListener?.onAdapterImpression(this)
    }
  }

  override fun onDismiss(rewardedAd: RewardedAd) {
    if (stateListener != null) {
      stateListener?.onAdapterCompleted(this)
    }
    if (eventListener != null) {
      eventListener?.onAdapterShown(this)
    }
  }

  override fun onDisplay(rewardedAd: RewardedAd) {
    if (stateListener != null) {
      stateListener?.onAdapterDismissed(this)
    }
  }

  /**
   * The reward callback is reported as onAdapterLoaded on the state listener, just as onDisplay
   * maps to onAdapterDismissed and onClick to onAdapterImpression.
   */
  override fun onReward(reward: Reward, rewardedAd: RewardedAd) {
    if (stateListener != null) {
      stateListener?.onAdapterLoaded(this)
    }
  }
}
