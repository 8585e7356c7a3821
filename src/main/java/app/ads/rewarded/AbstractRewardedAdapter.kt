/*
 * Handles rewarded ads for AdColony. onLoaded2 hooks the AdColonyInitAdapter event callback and
 * hands a new AdLoadListener to a.g. That listener stores the ad passed to its g callback and
 * forwards every other callback to the state, event or error listener. isReady and onShow work on
 * the stored ad, and onCleanup removes it and unhooks the callback.
 */
package app.ads.rewarded

import ad.mediation.adapter.AdapterBase
import ads.init.adapters.AdColonyInitAdapter
import com.adcolony.sdk.AdColony
import g.b.a.e
import g.b.a.m
import g.b.a.n
import g.b.a.q
import s.e0.w

open class AbstractRewardedAdapter : AdapterBase(), RewardedVariantG {
    private var rewardedAd: m? = null


    override fun isReady(): Boolean {
        // With no stored ad this is false; otherwise both the ad's j and k flags must be false.
        return rewardedAd
            ?.let { !it.j && !it.k }
            ?: false
    }

    override fun onLoaded2() {
        (createProvider() as? AdColonyInitAdapter)?.also {
            it.eventCallback = { event ->
                if (event.c == adapterConfig.adUnitId)
                    stateListener?.onAdapterLoaded(this)
            }
        }
        // A false return from a.g is reported right away as a generic error.
        if (!a.g(adapterConfig.adUnitId, AdLoadListener(), e()))
            errorListener?.onAdapterError(this, "error")
    }

    override fun onShow() {
        rewardedAd?.b()
    }

    inner class AdLoadListener : n() {
        override fun a(ad: m?) {
            stateListener?.onAdapterImpression(this@AbstractRewardedAdapter)
        }

        override fun d(ad: m?, event: String?, exception: Int) {}

        override fun b(ad: m?) {
            stateListener?.onAdapterCompleted(this@AbstractRewardedAdapter)
            eventListener?.onAdapterShown(this@AbstractRewardedAdapter)
        }

        override fun c(ad: m?) {
            eventListener?.onAdapterClosed(this@AbstractRewardedAdapter)
        }

        override fun e(ad: m?) {
            stateListener?.onAdapterStarted(this@AbstractRewardedAdapter)
        }

        override fun f(ad: m?) {
            stateListener?.onAdapterDismissed(this@AbstractRewardedAdapter)
        }

        override fun g(ad: m?) {
            rewardedAd = ad
            errorListener?.onAdapterReady(this@AbstractRewardedAdapter)
        }

        override fun h(zone: q?) {
            errorListener?.onAdapterError(this@AbstractRewardedAdapter, "error: $zone")
        }
    }

    override fun onCleanup() {
        rewardedAd?.also {
            w.i0().g().b.remove(it.f)
        }
        rewardedAd = null
        (createProvider() as? AdColonyInitAdapter)
                ?.eventCallback = null
    }
}
