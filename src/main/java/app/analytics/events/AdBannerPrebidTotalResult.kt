/*
 * Reports the combined banner Prebid outcome under a caller-chosen key, with the same attributes
 * as the per-network event but without a network id.
 */
package app.analytics.events

import app.info.model.DeviceType
import app.info.model.Orientation
import app.info.model.TrackedEvent
import app.info.model.YesNoChoice

data class AdBannerPrebidTotalResult(
    val eventKey: String,
    val device: DeviceType,
    val orientation: Orientation,
    val requestTimeSec: Long,
    val isSuccess: YesNoChoice
) : TrackedEvent(
    eventKey,
    mapOf(
        "Device_Class" to device.label,
        "Orientation" to orientation.label,
        "Request_Time" to requestTimeSec.toString(),
        "Success" to isSuccess.label
    )
)
