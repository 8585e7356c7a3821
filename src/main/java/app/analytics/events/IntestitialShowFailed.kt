/*
 * Describes a failed interstitial show under a fixed event key, carrying the device, orientation,
 * position, failure reason and cooldown as string parameters.
 */
package app.analytics.events

import app.info.model.DeviceType
import app.info.model.Orientation
import app.info.model.TrackedEvent

data class IntestitialShowFailed(
    val device: DeviceType,
    val orientation: Orientation,
    val position: String,
    val reason: String,
    val coolDownTime: Long
) : TrackedEvent(
    "OP_Ad_Interstitial_ShowFailed",
    buildMap {
        put(
            "Device_Class",
            device.label
        )
        put(
            "Orientation",
            orientation.label
        )
        put(
            "Position",
            position
        )
        put(
            "Reason",
            reason
        )
        /**
         * The cooldown is sent as its plain number, for example 30000L becomes "30000", with no
         * unit conversion here.
         */
        put(
            "CooldownTime",
            coolDownTime.toString()
        )
    }
)
