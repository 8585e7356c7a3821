// Stand-in for the in-house plugin SDK (com.garvolor.vbplugin), which is outside code from the
// app's maker and not in the tree: only the members the app calls, plain and local.
package com.garvolor.vbplugin.domain.core.apis

/** Screen and popup tracking (the stand-in keeps them with the analytics events). */
interface ICoreNavigationApi {
    /** Tracks one of the app's screen or popup opened events. */
    fun trackNavigation(event: Any) {}
}
