package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.vbplugin.domain.core.apis.BackgroundReason
import kotlin.time.Duration

/**
 * Handles the foreground/background changes the plugin SDK reports through its app-state output.
 */
interface IAppStateHandleInteractor {
    suspend fun goesForeground(
        isAppLaunch: Boolean,
        backgroundTime: Duration,
        backgroundReason: BackgroundReason,
        isFullscreenAdShown: Boolean,
        isNewSession: Boolean,
    )

    suspend fun goesBackground(backgroundReason: BackgroundReason)
}
