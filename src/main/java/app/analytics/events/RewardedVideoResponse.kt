/*
 * Builds the event for the response to a rewarded video ad request, with the device, orientation,
 * network id, request time and success label.
 */
package app.analytics.events

import app.info.model.DeviceType
import app.info.model.Orientation
import app.info.model.TrackedEvent
import app.info.model.YesNoChoice

/**
 * requestTimeSec is sent as its decimal text without any unit conversion, so 3 becomes "3". The
 * network id goes under "Ad_Network_ID".
 */
data class RewardedVideoResponse(
    val device: DeviceType,
    val orientation: Orientation,
    val networkId: Int,
    val requestTimeSec: Long,
    val success: YesNoChoice
) : TrackedEvent(
    "OP_Ad_RewardedVideo_Response",
    mapOf(
        "Device_Class" to device.label,
        "Orientation" to orientation.label,
        "Ad_Network_ID" to networkId.toString(),
        "Request_Time" to requestTimeSec.toString(),
        "Success" to success.label
    )
)
