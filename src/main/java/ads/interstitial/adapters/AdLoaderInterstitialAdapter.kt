/*
 * Wraps an ad SDK reached through the g.b.a types as an interstitial adapter. onLoaded2 starts a
 * load for the configured placement id with an inner AdapterListener, whose callbacks store the
 * delivered ad and relay events to the error, event and state listeners inherited from
 * AbstractAdapter. The stored loadedAd is the only state: isReady and onShow read it, and onReset
 * removes its f value from the b collection reached through s.e0.w_2.i0().g() before dropping it.
 */
package ads.interstitial.adapters

import ads.mediation.adapter.AbstractAdapter

internal open class AdLoaderInterstitialAdapter : AbstractAdapter(), InterstitialAdapterMarkerOne {

    /**
     * Assigned only by the listener's g callback and cleared only by onReset; null means nothing
     * is held, so onShow does nothing and isReady is false.
     */
    private var loadedAd: g.b.a.m? = null

    override fun onShow() {
        loadedAd?.b()
    }

    override fun onReset() {
        loadedAd?.let {
            s.e0.w_2.i0().g().b.remove(it.f)
        }
        loadedAd = null
    }

    override fun isReady(): Boolean {
        // Ready only when an ad is held and neither its j nor its k flag is set; with no ad the
        // elvis yields false.
        return loadedAd?.let { !(it.j || it.k) } ?: false
    }

    override fun onLoaded2() {
        val adapterListener = AdapterListener()

        // A false result from g.b.a.a.g is reported as an error at once; otherwise the outcome
        // arrives later through AdapterListener.
        if (!g.b.a.a.g(config.placementId, adapterListener, null)) {
            errorListener?.onAdapterError(this, "error")
        }
    }

    /**
     * Inner class so callbacks can write the enclosing adapter's loadedAd and pass the adapter,
     * not the listener, to the listeners.
     */
    private inner class AdapterListener : g.b.a.n() {
        override fun g(ad: g.b.a.m?) {
            loadedAd = ad
            errorListener?.onAdapterLoaded(this@AdLoaderInterstitialAdapter)
        }

        override fun h(error: g.b.a.q_2?) {
            errorListener?.onAdapterError(this@AdLoaderInterstitialAdapter, "error: $error")
        }

        override fun a(ad: g.b.a.m?) {
            eventListener?.onAdapterFailed(this@AdLoaderInterstitialAdapter)
        }

        override fun b(ad: g.b.a.m?) {
            eventListener?.onAdapterReady(this@AdLoaderInterstitialAdapter)
            stateListener?.onAdapterFinished(this@AdLoaderInterstitialAdapter)
        }

        override fun c(ad: g.b.a.m?) {
            stateListener?.onAdapterAvailable(this@AdLoaderInterstitialAdapter)
        }

        override fun e(ad: g.b.a.m?) {
            eventListener?.onAdapterShown(this@AdLoaderInterstitialAdapter)
        }

        override fun f(ad: g.b.a.m?) {
            eventListener?.onAdapterExpired(this@AdLoaderInterstitialAdapter)
        }

        /**
         * d forwards nothing, so its message and code are dropped.
         */
        override fun d(ad: g.b.a.m?, message: String?, code: Int) {
        }
    }
}
