package com.garvolor.colorbynumber.utils

import io.odeeo.sdk.AdListener
import io.odeeo.sdk.AdUnit

/**
 * The audio ad unit's events for [AudioAdManager]: when the ad closes, the callbacks the manager
 * took with the ad that started are told it ended.
 */
class AdEventListener(private val manager: AudioAdManager) : AdListener {

    override fun onClose(reason: AdUnit.CloseReason) {
        manager.onResetCallback?.invoke()
        manager.onFinishedCallback?.invoke()
    }
}
