// Stand-in for the in-house plugin SDK (com.garvolor.vbplugin), which is outside code from the
// app's maker and not in the tree: only the members the app calls, plain and local.
package com.garvolor.vbplugin.domain.core.apis

/** Told once a triggered rate-us spot is over, and whether the popup was shown. */
interface ISpotCallback {
    fun onComplete(shown: Boolean)
}
