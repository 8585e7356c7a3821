// Stand-in for the in-house vibration library's entry point (com.garvolor.vibration.api): builds
// a manager that vibrates through Android's Vibrator. The library is created without arguments,
// so the stand-in takes the application context from the running process.
package com.garvolor.vibration.api

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import com.garvolor.vibration.domain.api.VibrationManagerDomainApi
import com.garvolor.vibration.domain.model.Vibration

/** The library's API object. */
interface IVibrationApi {
    val vibrationManager: VibrationManagerDomainApi.IVibrationManager
}

/** Builds the library's API for the running application. */
fun createVibrationApi(): IVibrationApi = object : IVibrationApi {
    override val vibrationManager: VibrationManagerDomainApi.IVibrationManager =
        AndroidVibrationManager(currentApplication())
}

private fun currentApplication(): Context =
    Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context

/** Vibrates through the system Vibrator; a device without one does nothing. */
class AndroidVibrationManager(context: Context) : VibrationManagerDomainApi.IVibrationManager {
    @Suppress("DEPRECATION")
    private val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?

    override fun isVibrationSupported(): Boolean = vibrator?.hasVibrator() == true

    override fun vibrate(vibration: Vibration) {
        if (!isVibrationSupported()) return
        vibrator?.vibrate(VibrationEffect.createOneShot(vibration.durationMs, vibration.amplitude))
    }
}
