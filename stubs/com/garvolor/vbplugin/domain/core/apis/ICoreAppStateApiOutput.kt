// Stand-in for the in-house plugin SDK (com.garvolor.vbplugin), which is outside code from the
// app's maker and not in the tree: only the members the app calls, plain and local.
package com.garvolor.vbplugin.domain.core.apis

import kotlin.time.Duration

/** What the SDK tells the app about foreground and background. */
interface ICoreAppStateApiOutput {
    fun goesForeground(
        isAppLaunch: Boolean,
        backgroundTime: Duration,
        backgroundReason: BackgroundReason,
        isFullscreenAdShown: Boolean,
        isNewSession: Boolean,
    )

    fun goesBackground(backgroundReason: BackgroundReason)
}
