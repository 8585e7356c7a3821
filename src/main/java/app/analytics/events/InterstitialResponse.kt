/*
 * Builds the fixed-name interstitial response event. Every field becomes a string attribute:
 * numbers through toString, so network id 3 is sent as "3", and model types through their label.
 */
package app.analytics.events

import app.info.model.DeviceType
import app.info.model.Orientation
import app.info.model.TrackedEvent
import app.info.model.YesNoChoice

data class InterstitialResponse(
    val device: DeviceType,
    val orientation: Orientation,
    val adNetworkId: Int,
    val requestTime: Long,
    val success: YesNoChoice
) : TrackedEvent(
    "OP_Ad_Interstitial_Response",
    mapOf(
        "Device_Class" to device.label,
        "Orientation" to orientation.label,
        "Ad_Network_ID" to adNetworkId.toString(),
        "Request_Time" to requestTime.toString(),
        "Success" to success.label
    )
)
