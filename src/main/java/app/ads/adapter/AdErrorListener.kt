/*
 * Receives an adapter's error messages and its ad-expiry notices.
 */
package app.ads.adapter

interface AdErrorListener {
    fun onError(adapter: AdAdapter, msg: String)
    fun onAdExpired(adapter: AdAdapter)
}
