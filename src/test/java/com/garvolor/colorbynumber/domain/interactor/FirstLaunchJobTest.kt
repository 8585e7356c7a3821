/*
 * Runs the real App start against a local content server and reads the settings row through the
 * app's local settings data source. The first test checks the defaults and the first-launch flag
 * after one start. The second test changes the stored content type, terminates the app and
 * recreates it on the same files. It then checks that the row and the flag show the launch was not
 * a first one.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.data.repository.settings.data_source.IAppSettingsLocalDataSource
import com.garvolor.colorbynumber.domain.model.ContentType
import com.garvolor.vbplugin.PluginApi
import contentserver.ContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's start runs the first-launch job through the first-launch library on a fresh install:
 * it stores the default settings row the start's content work reads, and only on the first launch.
 */
@RunWith(RobolectricTestRunner::class)
class FirstLaunchJobTest {

    /**
     * Waits, through awaitIdling, until the startup interactor reports that initialization is
     * done; the settings row is read only after that.
     */
    private fun App.awaitStart() =
        awaitIdling { appScope.getInstance(IAppStartupInteractor::class.java).waitIsInitializationDone() }

    private fun App.settings() = appScope.getInstance(IAppSettingsLocalDataSource::class.java)

    @Test
    fun freshStartStoresTheDefaultSettings() {
        ContentServer.start(0).use { server ->
            System.setProperty(PluginApi.HOST_PROPERTY, server.url()); System.setProperty("cdn.host", server.cdnUrl())
            val app = RuntimeEnvironment.getApplication() as App
            app.awaitStart()

            // getContentType returns a Result, so getOrThrow turns a failed read into a test
            // failure.
            assertEquals(ContentType.New, awaitIdling { app.settings().getContentType() }.getOrThrow())
            assertTrue(awaitIdling { app.appScope.getInstance(IFirstLaunchInteractor::class.java).isClientFirstLaunch() })
        }
    }

    @Test
    fun secondStartKeepsTheStoredSettings() {
        ContentServer.start(0).use { server ->
            System.setProperty(PluginApi.HOST_PROPERTY, server.url()); System.setProperty("cdn.host", server.cdnUrl())
            val app = RuntimeEnvironment.getApplication() as App
            app.awaitStart()
            // A value different from the default, so the second start shows whether the stored row
            // is kept or rewritten.
            awaitIdling { app.settings().setContentType(ContentType.Old) }.getOrThrow()

            // the process ends and the app starts again on the same files
            app.onTerminate()
            // The same Application object is recreated, and the files from the first start stay in
            // place.
            app.onCreate()
            app.awaitStart()

            assertEquals(ContentType.Old, awaitIdling { app.settings().getContentType() }.getOrThrow())
            assertFalse(awaitIdling { app.appScope.getInstance(IFirstLaunchInteractor::class.java).isClientFirstLaunch() })
        }
    }
}
