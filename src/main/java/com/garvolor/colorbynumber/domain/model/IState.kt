package com.garvolor.colorbynumber.domain.model

/**
 * A state the plugin's interstitial and rewarded video interactors publish for a screen: the
 * result of the ad (R) with the parameters the show was started with (P).
 */
interface IState<out R, out P> {
    val result: R

    /** The parameters given to the show call; null when the state carries none. */
    val params: P?
}
