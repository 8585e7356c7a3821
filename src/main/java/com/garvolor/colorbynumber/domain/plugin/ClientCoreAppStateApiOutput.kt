/*
 * Passes the core SDK's foreground and background callbacks on to the app's state-handling
 * interactor. Each callback returns at once and launches a coroutine on the application scope,
 * which hands every argument over unchanged. The interactor's work therefore runs after the
 * callback and not inside it.
 */
package com.garvolor.colorbynumber.domain.plugin

import com.garvolor.vbplugin.domain.core.apis.ICoreAppStateApi
import com.garvolor.vbplugin.domain.core.apis.BackgroundReason
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.colorbynumber.domain.interactor.IAppStateHandleInteractor
import com.garvolor.vbplugin.domain.core.apis.ICoreAppStateApiOutput
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlin.time.Duration

class ClientCoreAppStateApiOutput @Inject constructor(
    private val appStateHandleInteractor: IAppStateHandleInteractor,
    private val applicationScope: IApplicationScope,
) : ICoreAppStateApiOutput {
    override fun goesForeground(
        isAppLaunch: Boolean,
        backgroundTime: Duration,
        backgroundReason: BackgroundReason,
        isFullscreenAdShown: Boolean,
        isNewSession: Boolean,
    ) {
        // This launch uses the default start, so the interactor call may run later on the scope's
        // dispatcher. Two quick callbacks launch separate coroutines, so this class does not fix
        // the order in which they finish.
        applicationScope.launch {
            appStateHandleInteractor.goesForeground(
                isAppLaunch = isAppLaunch,
                backgroundTime = backgroundTime,
                backgroundReason = backgroundReason,
                isFullscreenAdShown = isFullscreenAdShown,
                isNewSession = isNewSession,
            )
        }
    }

    override fun goesBackground(backgroundReason: BackgroundReason) {
        applicationScope.launch {
            appStateHandleInteractor.goesBackground(backgroundReason = backgroundReason)
        }
    }
}
