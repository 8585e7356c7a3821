/*
 * Receives state transitions; BannerContainer.addListener also calls it once with equal states.
 */
package app.ads.events

interface VisibilityListener {
    fun onStateChanged(previousState: VisibilityState?, currentState: VisibilityState)
}
