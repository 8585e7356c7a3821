package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.cdn.api.CdnClient
import com.garvolor.colorbynumber.App
import com.garvolor.vbplugin.PluginApi
import contentserver.ContentServer
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import toothpick.Toothpick

/**
 * The CDN hosts that the server's meta reports reach the CDN client once CdnInteractor (as App's
 * ContentDeliveryModule binds it) has started: nothing else fills the client's host list.
 */
@RunWith(RobolectricTestRunner::class)
class CdnInteractorTest {
    @Test
    fun hostsFromMetaReachTheCdnClient() = runBlocking {
        ContentServer.start(0).use { server ->
            System.setProperty(PluginApi.HOST_PROPERTY, server.url()); System.setProperty("cdn.host", server.cdnUrl())
            RuntimeEnvironment.getApplication() as App
            val scope = Toothpick.openScope(App.SCOPE_NAME)

            scope.getInstance(ICdnInteractor::class.java).init()

            // The client waits for its first host list, then loads the path from meta's host.
            val file = scope.getInstance(CdnClient::class.java).requestStream("images/1001/asset.svg").use { it.bytes() }
            val expected = Files.readAllBytes(ContentServer.defaultDataDir().resolve("cdn/images/1001/asset.svg"))
            assertArrayEquals(expected, file)
        }
    }
}
