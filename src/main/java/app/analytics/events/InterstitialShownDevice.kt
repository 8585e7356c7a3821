/*
 * Describes a shown interstitial as a tracked event whose key is passed in by the caller, with the
 * device, orientation, ad network and position as string parameters.
 */
package app.analytics.events

import app.info.model.DeviceType
import app.info.model.Orientation
import app.info.model.TrackedEvent

data class InterstitialShownDevice(
    val eventKey: String,
    val orientation: Orientation,
    val position: String,
    val adNetworkId: Int,
    val device: DeviceType
) : TrackedEvent(
    eventKey,
    buildMap {
        put(
            "Device_Class",
            device.label
        )
        put(
            "Orientation",
            orientation.label
        )
        /**
         * All parameter values are strings, so the numeric network id is converted, for example 7
         * becomes "7"; buildMap keeps insertion order.
         */
        put(
            "Ad_Network_ID",
            adNetworkId.toString()
        )
        put(
            "Position",
            position
        )
        put(
            "Device_Class",
            device.label
        )
    }
)
