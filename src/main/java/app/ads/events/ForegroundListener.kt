/*
 * Receives foreground changes; BannerContainer responds by recomputing its visibility state.
 */
package app.ads.events

interface ForegroundListener {
    fun onForegroundChanged(active: Boolean)
}
