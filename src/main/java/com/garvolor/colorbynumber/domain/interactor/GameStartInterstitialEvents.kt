package com.garvolor.colorbynumber.domain.interactor

/**
 * What [IInterstitialInteractor.loadInterstitial] reports of the game start popup's interstitial
 * (implemented by the popup interactor's event handler): loading, not allowed, ready with the
 * action that shows it, or restored after a recreation.
 */
interface GameStartInterstitialEvents {
    fun onInterstitialLoading()

    fun onInterstitialNotAllowed()

    fun onInterstitialReady(showAction: suspend () -> Unit)

    fun onInterstitialRestored()
}

/** The outcome of the game start interstitial the popup waited for: whether an ad was shown. */
data class InterstitialShowResult(val isShown: Boolean)
