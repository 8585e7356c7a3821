package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.vbplugin.domain.core.apis.ISpotCallback

/**
 * The plugin's callback for a spot [RateUsInteractor] triggered: once the spot is over it frees
 * the interactor for the next trigger and hands whether the popup was shown to [completion].
 */
class SpotCallbackAdapter(
    private val completion: (Boolean) -> Unit,
    private val interactor: RateUsInteractor,
) : ISpotCallback {

    override fun onComplete(shown: Boolean) {
        interactor.onTriggerFinished()
        completion(shown)
    }
}
