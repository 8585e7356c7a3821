package com.garvolor.colorbynumber.domain.interactor

import android.content.ComponentName
import android.os.Looper
import androidx.room.MultiInstanceInvalidationService
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.domain.repository.ISettingsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick
import java.util.concurrent.TimeUnit

/**
 * The sound setting through the audio interactor as the app's scope binds it: until the user sets
 * it, the remote config's default (on) applies; once the user turns sounds off, they are off.
 */
@RunWith(RobolectricTestRunner::class)
class AudioSoundSettingTest {

    @OptIn(androidx.room.ExperimentalRoomApi::class)
    @Test
    fun soundsFollowTheRemoteDefaultUntilTheUserSetsThem() {
        val app = RuntimeEnvironment.getApplication() as App
        // Robolectric would connect Room's multi-instance invalidation service with a null binder
        shadowOf(app).declareComponentUnbindable(ComponentName(app, MultiInstanceInvalidationService::class.java))
        val scope = Toothpick.openScope(App.SCOPE_NAME)
        val audio = scope.getInstance(IAudioInteractor::class.java)

        // the settings are published on the main thread: run the checks off it and drive its looper
        @Suppress("OPT_IN_USAGE")
        val checks = GlobalScope.async(Dispatchers.IO) {
            val before = audio.isSoundsEnabled()
            scope.getInstance(ISettingsRepository::class.java).setSoundsEnabled(false)
            listOf(before, audio.isSoundsEnabled())
        }
        val deadline = System.currentTimeMillis() + 10_000
        while (!checks.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        assertEquals(listOf(true, false), runBlocking { checks.await() })
    }
}
