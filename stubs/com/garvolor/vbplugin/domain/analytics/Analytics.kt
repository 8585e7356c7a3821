// Stand-in for the in-house plugin SDK (com.garvolor.vbplugin), which is outside code from the
// app's maker and not in the tree: only the members the app calls, plain and local.
package com.garvolor.vbplugin.domain.analytics

import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi

/** A user property the app sets on the SDK's analytics. */
data class AnalyticsUserProperty(val name: String, val value: String)

/** Sends an event through the given analytics API. */
object AnalyticsEventSubmitter {
    fun submit(event: Any, analyticsApi: ICoreAnalyticsApi) {
        analyticsApi.sendEvent(event)
    }
}

/** Sends a screen or popup opened event through the given navigation API. */
object AnalyticsEventRouter {
    fun submit(event: Any, navigationApi: com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi) {
        navigationApi.trackNavigation(event)
    }
}
