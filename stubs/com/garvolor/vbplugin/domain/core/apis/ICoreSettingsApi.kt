// Stand-in for the in-house plugin SDK (com.garvolor.vbplugin), which is outside code from the
// app's maker and not in the tree: only the members the app calls, plain and local.
package com.garvolor.vbplugin.domain.core.apis

/** Settings reports. The stand-in drops them. */
interface ICoreSettingsApi {
    /** Reports one of the app's setting updates. */
    fun reportUpdated(update: Any) {}

    /** Reports a setting update with its extra parameters. */
    fun reportUpdated(update: Any, params: List<Any>) {}
}
