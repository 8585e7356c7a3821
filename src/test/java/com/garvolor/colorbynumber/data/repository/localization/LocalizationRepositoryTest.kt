/*
 * Collects App's app-language flow while the default locale moves from English to French and the
 * device service is told of a configuration change twice. Collection runs on Unconfined, so
 * emissions land in the list as they happen. The main looper is idled so that work posted there
 * runs before the job is cancelled.
 */
package com.garvolor.colorbynumber.data.repository.localization

import android.os.Looper
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.domain.repository.ILocalizationRepository
import com.garvolor.colorbynumber.domain.utils.IDeviceService
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app language as App binds it: the device language at start, then each change the device
 * service reports on a configuration change, a repeated language only once.
 */
@RunWith(RobolectricTestRunner::class)
class LocalizationRepositoryTest {
    /**
     * Captured when the instance is built so that restore can put the JVM default back.
     */
    private val startLocale = Locale.getDefault()

    @After
    fun restore() = Locale.setDefault(startLocale)

    @Test
    fun appLanguageFollowsTheDeviceLanguage() = runBlocking {
        val scope = (RuntimeEnvironment.getApplication() as App).appScope
        // Set before the repository is fetched so that its first value is English.
        Locale.setDefault(Locale.ENGLISH)
        val repository = scope.getInstance(ILocalizationRepository::class.java)
        val languages = mutableListOf<String>()
        // Unconfined starts collecting at once on this thread, before the locale changes below.
        val job = launch(Dispatchers.Unconfined) { repository.appLanguageFlow.toList(languages) }

        val deviceService = scope.getInstance(IDeviceService::class.java)
        Locale.setDefault(Locale.FRENCH)
        deviceService.onConfigurationChanged()
        // A second call with the same locale, and the expected list holds fr only once.
        deviceService.onConfigurationChanged()
        // Runs what is queued on the main looper, which Robolectric holds until it is idled.
        shadowOf(Looper.getMainLooper()).idle()
        // Stops the collection so that runBlocking can return.
        job.cancel()

        assertEquals(listOf("en", "fr"), languages)
    }
}
