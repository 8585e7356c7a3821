/*
 * Analytics event for a single ad network's banner Prebid result, logged under a caller-chosen
 * key. Network id, request time and success become string attributes next to device class and
 * orientation.
 */
package app.analytics.events

import app.info.model.DeviceType
import app.info.model.Orientation
import app.info.model.TrackedEvent
import app.info.model.YesNoChoice

data class AdBannerPrebidNetworkResult(
    val eventKey: String,
    val device: DeviceType,
    val orientation: Orientation,
    val requestTimeSec: Long,
    val adNetworkId: Int,
    val isSuccess: YesNoChoice,
) : TrackedEvent(
    eventKey,
    mapOf(
        "Device_Class" to device.label,
        "Orientation" to orientation.label,
        "Request_Time" to requestTimeSec.toString(),
        "Ad_Network_ID" to adNetworkId.toString(),
        "Success" to isSuccess.label
    )
)
