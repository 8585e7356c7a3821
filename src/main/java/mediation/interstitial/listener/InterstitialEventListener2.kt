package mediation.interstitial.listener

/**
 * Combines the adapter and lifecycle callbacks; the loaders receive this as their mediation
 * logger.
 */
interface InterstitialEventListener2 : AdapterCallbacks, AdLifecycleCallbacks {
    fun flush()
}
