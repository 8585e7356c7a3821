/*
 * Builds the interstitial-attempt event under OP_Ad_Interstitial_Attempt. Device class and
 * orientation are sent as their labels, and position is passed through unchanged.
 */
package app.analytics.events

import app.info.model.DeviceType
import app.info.model.Orientation
import app.info.model.TrackedEvent

data class InterstitialAttemptEvent(
    val device: DeviceType,
    val orientation: Orientation,
    val position: String,
) : TrackedEvent(
    "OP_Ad_Interstitial_Attempt",
    mapOf(
        "Device_Class" to device.label,
        "Orientation" to orientation.label,
        "Position" to position,
    )
) {
    /**
     * Shows the enum values themselves rather than their label strings.
     */
    override fun toString(): String =
        "InterstitialAttempt(device=$device, orientation=$orientation, position=$position)"
}
