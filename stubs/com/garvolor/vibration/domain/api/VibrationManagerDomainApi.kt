// Stand-in for the in-house vibration library's domain API (com.garvolor.vibration.domain.api):
// only the members the app calls.
package com.garvolor.vibration.domain.api

import com.garvolor.vibration.domain.model.Vibration

/** The library's domain contracts. */
interface VibrationManagerDomainApi {
    /** Vibrates the device. */
    interface IVibrationManager {
        /** Whether the device has a vibrator. */
        fun isVibrationSupported(): Boolean

        /** Starts the given vibration. */
        fun vibrate(vibration: Vibration)
    }
}
