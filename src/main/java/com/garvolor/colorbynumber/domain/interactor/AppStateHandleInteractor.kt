package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.logger.Logger
import com.garvolor.vbplugin.domain.core.apis.BackgroundReason
import javax.inject.Inject
import kotlin.time.Duration

/**
 * Receives the foreground/background changes the plugin SDK reports and records them in the log;
 * the screens follow the app's state through [IAppStateInteractor].
 */
class AppStateHandleInteractor @Inject constructor() : IAppStateHandleInteractor {

    override suspend fun goesForeground(
        isAppLaunch: Boolean,
        backgroundTime: Duration,
        backgroundReason: BackgroundReason,
        isFullscreenAdShown: Boolean,
        isNewSession: Boolean,
    ) {
        Logger.i(
            "goesForeground: launch=$isAppLaunch, background=$backgroundTime ($backgroundReason), " +
                "fullscreenAd=$isFullscreenAdShown, newSession=$isNewSession"
        )
    }

    override suspend fun goesBackground(backgroundReason: BackgroundReason) {
        Logger.i("goesBackground: $backgroundReason")
    }
}
