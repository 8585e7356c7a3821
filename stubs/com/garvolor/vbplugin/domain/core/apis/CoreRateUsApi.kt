// Stand-in for the in-house plugin SDK (com.garvolor.vbplugin), which is outside code from the
// app's maker and not in the tree: only the members the app calls, plain and local.
package com.garvolor.vbplugin.domain.core.apis

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The SDK's rate-us API: a triggered spot where the popup may show opens the app's own popup
 * through [output]. Where it may show comes from the served remote config ([config]):
 * `rateUsAppearanceSpots` lists the spots' raw names, comma-separated ("all" for every spot), and
 * a `rateUsMode` of "disabled" allows none. Without them no spot is allowed.
 */
open class CoreRateUsApi(
    private val output: ICoreRateUsApiOutput,
    private val config: () -> JsonObject = { JsonObject(emptyMap()) },
) : ICoreRateUsApi {
    override fun canShowPopup(spot: String): Boolean {
        val served = config()
        val spots = (served["rateUsAppearanceSpots"] as? JsonPrimitive)?.content?.split(",").orEmpty()
        return (served["rateUsMode"] as? JsonPrimitive)?.content != "disabled" && (spot in spots || "all" in spots)
    }

    override fun triggerSpot(spot: String, callback: ISpotCallback) {
        if (canShowPopup(spot)) {
            output.showCustomPopup { callback.onComplete(true) }
        } else {
            callback.onComplete(false)
        }
    }
}
