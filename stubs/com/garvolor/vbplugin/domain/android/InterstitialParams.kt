// Stand-in for the in-house plugin SDK (com.garvolor.vbplugin), which is outside code from the
// app's maker and not in the tree: only the members the app calls, plain and local.
package com.garvolor.vbplugin.domain.android

import com.garvolor.colorbynumber.domain.model.IState
import com.garvolor.vbplugin.domain.android.PluginDomainApi.INativeInterstitialInteractor

/** Parameters of an interstitial the SDK may wait for (up to a load time) before it shows. */
interface DelayedInterstitialParams {
    /** The result of this interstitial when it is skipped. */
    fun skipped(): INativeInterstitialInteractor.Result = INativeInterstitialInteractor.Result.Skipped
}

/** Parameters the SDK keeps with an interstitial's state and hands back with its result. */
interface StateInterstitialParams {
    /** The state of this interstitial when it is skipped: Skipped, carrying these params. */
    fun skipped(): IState<INativeInterstitialInteractor.Result, StateInterstitialParams> {
        val params = this
        return object : IState<INativeInterstitialInteractor.Result, StateInterstitialParams> {
            override val result = INativeInterstitialInteractor.Result.Skipped
            override val params = params
        }
    }
}
