/*
 * Builds an ad event whose key comes from the caller, so one class serves several event names that
 * share device, orientation and network fields.
 */
package app.analytics.events

import app.info.model.DeviceType
import app.info.model.Orientation
import app.info.model.TrackedEvent

/**
 * The network id is sent as decimal text, so 7 becomes "7".
 */
data class CommonAdEvent(
    val eventKey: String,
    val device: DeviceType,
    val orientation: Orientation,
    val adNetworkId: Int
) : TrackedEvent(
    eventKey,
    mapOf(
        "Device_Class" to device.label,
        "Orientation" to orientation.label,
        "Ad_Network_ID" to adNetworkId.toString()
    )
)
