/*
 * Reports a banner ad response; the enum-like fields become their labels, while requestTime and
 * adNetworkId are written as decimal strings, so a request time of 420 is sent as "420".
 */
package app.analytics.events

import app.info.model.DeviceType
import app.info.model.Orientation
import app.info.model.TrackedEvent
import app.info.model.YesNoChoice

data class BannerResponse(
    val device: DeviceType,
    val orientation: Orientation,
    val requestTime: Long,
    val isSuccess: YesNoChoice,
    val adNetworkId: Int
) : TrackedEvent(
    "OP_Ad_Banner_Response",
    mapOf(
        "Device_Class" to device.label,
        "Orientation" to orientation.label,
        "Ad_Network_ID" to adNetworkId.toString(),
        "Request_Time" to requestTime.toString(),
        "Success" to isSuccess.label
    )
)
