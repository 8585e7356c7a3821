package com.garvolor.colorbynumber.domain.utils

import com.garvolor.colorbynumber.domain.utils.IAdPosition

/**
 * Shows the audio ads on the positions the screens give.
 */
interface IAudioAdManager {
    fun init()

    fun onPositionAvailable(adPosition: IAdPosition)

    fun showAd(
        onResetCallback: () -> Unit,
        onFinishedCallback: () -> Unit,
    ): Boolean

    fun stopIfNeeded()

    /** Called on every resume of the main activity. */
    fun update()

    /** Releases what the manager holds when its owner's scope ends. */
    fun clearResources()
}
