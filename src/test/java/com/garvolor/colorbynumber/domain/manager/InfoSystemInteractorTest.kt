/*
 * Loads the info system through App's own scope from a ContentServer serving a temporary data
 * directory, and checks the start-of-session popup. The directory holds one item: block b1 placed
 * as p1, a start popup with showsNumber 1. The test overrides the network, database and content
 * type bindings on App's scope, loads, then takes the popup. It marks the popup shown once and
 * expects no popup after that.
 */
package com.garvolor.colorbynumber.domain.manager

import androidx.room.Room
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.data.db.room.AppDatabase
import com.garvolor.colorbynumber.data.db.room.converter.ListsConverter
import com.garvolor.colorbynumber.domain.interactor.IContentTypeInteractor
import com.garvolor.colorbynumber.domain.model.infosystem.InfoSystemId
import com.garvolor.network.INativeNetworkApi
import com.garvolor.network.NativeNetworkApi
import com.garvolor.vbplugin.PluginApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.vbplugin.domain.core.apis.NetworkStatus
import contentserver.ContentServer
import java.lang.reflect.Proxy
import java.nio.file.Files
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import toothpick.config.Module

/**
 * The info system as App's scope builds it, loaded from the content server: the start-of-session
 * popup is the server's start popup, and no longer once it was shown its showsNumber times.
 */
@RunWith(RobolectricTestRunner::class)
class InfoSystemInteractorTest {
    /**
     * The server is started with this directory, so the file must be written before the server
     * field is initialised.
     */
    private val dataDir = Files.createTempDirectory("info-system").also {
        Files.createDirectories(it.resolve("api"))
        Files.write(it.resolve("api/info-system.json"), ("""{"data": {"items": [{"infoBlock": {"id": "b1",
            "type": "customLink", "link": "https://example.org", "title": "News", "text": "Read it",
            "buttonText": "Open"}, "placement": {"id": "p1", "spot": "popup", "appPosition": "start",
            "showsNumber": 1}}]}}""").toByteArray())
    }
    /**
     * Started while the test instance is built; stopServer closes it and clears both properties.
     */
    private val server = ContentServer.start(0, dataDir).also { System.setProperty(PluginApi.HOST_PROPERTY, it.url()); System.setProperty("cdn.host", it.cdnUrl()) }

    @After
    fun stopServer() {
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    @Test
    fun startPopupIsGivenUntilShownItsNumberOfTimes() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as App
        // Test modules on App's scope take precedence over App's own bindings, so the interactor
        // resolved below is built on these.
        app.appScope.installTestModules(Module().apply {
            // not in the build yet: the content type interactor (the info system only holds it) and
            // the plugin SDK's network parts (its PluginApi needs outputs whose dependencies are out)
            bind(IContentTypeInteractor::class.java).toInstance(Proxy.newProxyInstance(
                javaClass.classLoader, arrayOf(IContentTypeInteractor::class.java)) { _, _, _ -> null } as IContentTypeInteractor)
            bind(ICoreNetworkApi::class.java).toInstance(object : ICoreNetworkApi {
                override fun getHost(): String = System.getProperty(PluginApi.HOST_PROPERTY, "")
                override val networkStatusFlow = MutableStateFlow(NetworkStatus.Online)
            })
            bind(INativeNetworkApi::class.java).toInstance(NativeNetworkApi())
            // In-memory, so nothing stored here outlives the test.
            bind(AppDatabase::class.java).toInstance(
                Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).addTypeConverter(ListsConverter(Json)).build()
            )
        })
        val interactor = app.appScope.getInstance(IInfoSystemInteractor::class.java)
        // getOrThrow makes a failed load fail the test here rather than at the popup checks.
        interactor.loadInfoSystem().getOrThrow()

        val popup = interactor.getNextPopupForStartNewSession()
        assertEquals(InfoSystemId("b1", "p1"), popup?.infoSystemId)
        assertEquals("https://example.org", (popup as InfoSystemPopup.Common).link)

        // With showsNumber 1, one shown call uses up the placement, so the next request finds no
        // popup.
        interactor.popupWasShown(popup.infoSystemId)
        assertNull(interactor.getNextPopupForStartNewSession())
    }
}
