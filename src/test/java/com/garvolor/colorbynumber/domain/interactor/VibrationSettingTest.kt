package com.garvolor.colorbynumber.domain.interactor

import android.os.Looper
import android.os.Vibrator
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.domain.repository.ISettingsRepository
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The vibration the app asks for on an option toggle (a position the default remote config
 * enables) reaches Android's vibrator while vibration is on in the settings, and not once it is
 * switched off there.
 */
@RunWith(RobolectricTestRunner::class)
class VibrationSettingTest {

    @Test
    fun optionToggleVibratesUntilSwitchedOffInSettings() {
        val app = RuntimeEnvironment.getApplication() as App
        val vibration = app.appScope.getInstance(IVibrationInteractor::class.java)
        val settings = app.appScope.getInstance(ISettingsRepository::class.java)
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        fun vibratesWithin(ms: Long): Boolean {
            val deadline = System.currentTimeMillis() + ms
            while (!vibrator.isVibrating && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
                Thread.sleep(5)
            }
            return vibrator.isVibrating
        }
        // the settings are stored off the main thread, which the app's start still runs on
        fun switchInSettings(enabled: Boolean) {
            val job = CoroutineScope(Dispatchers.Default).launch { withTimeout(20_000) { settings.setVibrationEnabled(enabled) } }
            while (!job.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        }

        switchInSettings(true)
        vibration.onOptionToggled()
        assertTrue(vibratesWithin(5_000))
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        assertFalse(vibrator.isVibrating)

        switchInSettings(false)
        vibration.onOptionToggled()
        assertFalse(vibratesWithin(1_000))
    }
}
