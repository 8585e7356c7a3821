/*
 * Fixed-name event for a shown interstitial. Position goes into the map unchanged, while device,
 * orientation and network id are turned into strings.
 */
package app.analytics.events

import app.info.model.DeviceType
import app.info.model.Orientation
import app.info.model.TrackedEvent

data class InterstitialShown(
    val device: DeviceType,
    val orientation: Orientation,
    val position: String,
    val adNetworkId: Int
) : TrackedEvent(
    "OP_Ad_Interstitial_Shown",
    mapOf(
        "Device_Class" to device.label,
        "Orientation" to orientation.label,
        "Ad_Network_ID" to adNetworkId.toString(),
        "Position" to position
    )
)
