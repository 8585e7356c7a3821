package com.garvolor.colorbynumber.domain.use_case

import android.os.Looper
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.domain.repository.ISettingsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The landscape rule as App binds it: a tablet always allows landscape, a phone only once its
 * setting is on (read from the settings snapshot App's start loads).
 */
@RunWith(RobolectricTestRunner::class)
class LandscapeEnabledUseCaseTest {
    private val scope get() = (RuntimeEnvironment.getApplication() as App).appScope

    @Test
    fun phoneAllowsLandscapeOnlyWithItsSetting() {
        val useCase = scope.getInstance(LandscapeEnabledUseCase::class.java)
        assertEquals(false, useCase.firstValue())

        runBlocking { scope.getInstance(ISettingsRepository::class.java).setPhoneLandscapeEnabled(true) }
        assertEquals(true, useCase.firstValue())
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun tabletAlwaysAllowsLandscape() {
        assertEquals(true, scope.getInstance(LandscapeEnabledUseCase::class.java).firstValue())
    }

    /** The first value, idling the main looper on which App's start publishes the settings. */
    private fun LandscapeEnabledUseCase.firstValue(): Boolean? {
        var value: Boolean? = null
        val job = GlobalScope.launch(Dispatchers.Unconfined) { value = isLandscapeEnabled().first() }
        repeat(100) {
            if (job.isActive) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        job.cancel()
        return value
    }
}
