/*
 * Builds a rewarded ad event whose key comes from the caller, so several event names share one
 * shape. The trigger string is sent unchanged.
 */
package app.analytics.events

import app.info.model.DeviceType
import app.info.model.Orientation
import app.info.model.TrackedEvent

/**
 * The network id is sent under the same "Ad_Network_ID" key that the other ad events use.
 */
data class CommonRewardedEvent(
    val eventKey: String,
    val device: DeviceType,
    val orientation: Orientation,
    val trigger: String,
    val networkId: Int
) : TrackedEvent(
    eventKey,
    mapOf(
        "Device_Class" to device.label,
        "Orientation" to orientation.label,
        "Trigger" to trigger,
        "Ad_Network_ID" to networkId.toString()
    )
)
