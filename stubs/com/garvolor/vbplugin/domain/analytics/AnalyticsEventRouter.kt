// Stand-in for the in-house plugin SDK (com.garvolor.vbplugin), which is outside code from the
// app's maker and not in the tree: only the members the app calls, plain and local.
package com.garvolor.vbplugin.domain.analytics

import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi

/** Sends a screen or popup opened event through the given navigation API. */
object AnalyticsEventRouter {
    fun submit(event: Any, navigationApi: ICoreNavigationApi) {
        navigationApi.trackNavigation(event)
    }
}
