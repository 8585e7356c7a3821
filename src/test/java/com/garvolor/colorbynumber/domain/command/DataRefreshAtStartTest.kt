/*
 * Lets App's own start run against a content server that the companion starts once for the whole
 * class. The test then waits inside awaitIdling, for at most 15 000 ms, until each repository
 * holds what the start loaded. The store and the info system are polled every 50 ms, the user info
 * waits for its first update, and the game config waits for a fetched state. The test then checks
 * that state's config id.
 */
package com.garvolor.colorbynumber.domain.command

import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.awaitIdling
import com.garvolor.colorbynumber.domain.interactor.ConfigState
import com.garvolor.colorbynumber.domain.interactor.IGameConfigInteractor
import com.garvolor.colorbynumber.domain.repository.IContentTypeRepository
import com.garvolor.colorbynumber.domain.repository.IGalleryRepository
import com.garvolor.colorbynumber.domain.repository.IInfoSystemRepository
import com.garvolor.colorbynumber.domain.repository.IUserInfoRepository
import com.garvolor.vbplugin.PluginApi
import contentserver.ContentServer
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The data refresh as App's start runs it against the content server: the store, the game config,
 * the info system and the user info that its commands load are kept by their repositories.
 */
@RunWith(RobolectricTestRunner::class)
class DataRefreshAtStartTest {

    @Test
    fun theStartsRefreshKeepsWhatEachCommandLoads() {
        // Robolectric has made App before the test body runs, so App's start already saw the
        // properties set in @BeforeClass.
        val scope = (RuntimeEnvironment.getApplication() as App).appScope
        val config = awaitIdling {
            withTimeout(15_000) {
                // The content type decides which store is checked.
                val type = scope.getInstance(IContentTypeRepository::class.java).getContentType()
                val gallery = scope.getInstance(IGalleryRepository::class.java)
                val infoSystem = scope.getInstance(IInfoSystemRepository::class.java)
                // Loops until the store for that type exists and the saved info system can be
                // read. A failed hasStore counts as not there yet.
                while (gallery.hasStore(type).getOrNull() != true || infoSystem.loadSavedInfoSystem().isFailure) delay(50)
                // Suspends until the user-info flow emits once.
                scope.getInstance(IUserInfoRepository::class.java).updatesFlow.first()
                // Skips states until a fetched one arrives. The cast only narrows its type.
                scope.getInstance(IGameConfigInteractor::class.java).gameConfigStateFlow
                    .first { it is ConfigState.FetchedConfigState } as ConfigState.FetchedConfigState
            }
        }
        // local-1 is the config id in the content server's data.
        assertEquals("local-1", config.gameConfig.configId)
    }

    companion object {
        private lateinit var server: ContentServer

        /** The content server, there before the app starts. */
        @BeforeClass
        @JvmStatic
        fun serve() {
            // Runs in @BeforeClass so the server is up before Robolectric makes App for the test.
            server = ContentServer.start(0)
            System.setProperty(PluginApi.HOST_PROPERTY, server.url()); System.setProperty("cdn.host", server.cdnUrl())
        }

        @AfterClass
        @JvmStatic
        fun close() {
            // Stops the server and clears the properties after the last test of the class.
            server.close()
            System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
        }
    }
}
