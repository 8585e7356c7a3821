/*
 * Builds an interstitial ad event whose key comes from the caller, so one class serves several
 * event names. The position string is passed through unchanged.
 */
package app.analytics.events

import app.info.model.DeviceType
import app.info.model.Orientation
import app.info.model.TrackedEvent

/**
 * The network id is sent as its decimal text.
 */
data class CommonInterstitialEvent(
    val eventKey: String,
    val device: DeviceType,
    val orientation: Orientation,
    val position: String,
    val adNetworkId: Int
) : TrackedEvent(
    eventKey,
    mapOf(
        "Device_Class" to device.label,
        "Orientation" to orientation.label,
        "Position" to position,
        "Ad_Network_ID" to adNetworkId.toString()
    )
)
