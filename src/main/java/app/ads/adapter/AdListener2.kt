/*
 * Lifecycle callbacks for an adapter's ad: loaded, failed, clicked, closed.
 */
package app.ads.adapter

interface AdListener2 {

    fun onAdLoaded(adapter: AdAdapter)

    fun onAdFailed(adapter: AdAdapter)

    fun onAdClicked(adapter: AdAdapter)

    fun onAdClosed(adapter: AdAdapter)
}
