// Stand-in for the in-house plugin SDK (com.garvolor.vbplugin), which is outside code from the
// app's maker and not in the tree: only the members the app calls, plain and local.
package com.garvolor.vbplugin.domain.core.apis

import com.garvolor.vbplugin.domain.analytics.AnalyticsUserProperty

/** Analytics: events and user properties (the stand-in keeps them: CoreAnalyticsApi). */
interface ICoreAnalyticsApi {
    /** Sends one of the app's analytics events. */
    fun sendEvent(event: Any) {}

    fun updateUserProperties(properties: List<AnalyticsUserProperty>) {}

    /** Clears user properties by name. */
    fun clearUserProperties(names: List<String>) {}
}
