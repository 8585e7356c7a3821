/*
 * Reports a banner ad error, with the device class and orientation labels and the numeric
 * adNetworkId converted to string parameters.
 */
package app.analytics.events

import app.info.model.DeviceType
import app.info.model.Orientation
import app.info.model.TrackedEvent

data class BannerError(
    val device: DeviceType,
    val orientation: Orientation,
    val adNetworkId: Int
) : TrackedEvent(
    "OP_Ad_Banner_Error",
    mapOf(
        "Device_Class" to device.label,
        "Orientation" to orientation.label,
        "Ad_Network_ID" to adNetworkId.toString()
    )
)
