/*
 * Builds a debug event for a graphics error that sends the app version, device name and API level
 * strings unchanged.
 */
package app.analytics.events

import app.info.model.TrackedEvent

data class GLError(
    val version: String,
    val deviceName: String,
    val apiLevel: String
) : TrackedEvent(
    "Android_Debug_App_GlError",
    mapOf(
        "AppVersion" to version,
        "DeviceName" to deviceName,
        "ApiLevel" to apiLevel
    )
)
