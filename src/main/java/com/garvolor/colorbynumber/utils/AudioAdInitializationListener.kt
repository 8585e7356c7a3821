package com.garvolor.colorbynumber.utils

import android.app.Activity
import com.garvolor.logger.Logger
import io.odeeo.sdk.OdeeoSDK

/**
 * Waits for the audio ad SDK to start for [AudioAdManager]; once it has, the ad unit is built for
 * the activity it started in.
 */
class AudioAdInitializationListener(
    private val manager: AudioAdManager,
    private val activity: Activity,
) : OdeeoSDK.InitializationListener {

    override fun onInitializationSucceeded() {
        manager.createAdUnit(activity)
    }

    override fun onInitializationFailed(errorCode: Int, message: String) {
        Logger.log("Audio ads initialization failed: $errorCode $message")
    }
}
