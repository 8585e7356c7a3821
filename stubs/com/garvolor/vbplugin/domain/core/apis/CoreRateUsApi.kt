// Stand-in for the in-house plugin SDK (com.garvolor.vbplugin), which is outside code from the
// app's maker and not in the tree: only the members the app calls, plain and local.
package com.garvolor.vbplugin.domain.core.apis

/**
 * The SDK's rate-us API: a triggered spot where the popup may show opens the app's own popup
 * through [output]. The stand-in allows no spot ([canShowPopup] is false).
 */
open class CoreRateUsApi(private val output: ICoreRateUsApiOutput) : ICoreRateUsApi {
    override fun triggerSpot(spot: String, callback: ISpotCallback) {
        if (canShowPopup(spot)) {
            output.showCustomPopup { callback.onComplete(true) }
        } else {
            callback.onComplete(false)
        }
    }
}
