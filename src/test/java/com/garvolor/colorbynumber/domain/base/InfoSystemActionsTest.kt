/*
 * Serves a hand-written info-system file from a temporary directory. It holds two items in the
 * same spot: a customLink block at placement p1 and a daily block at p2. The test replaces App's
 * analytics, content-type, core-network, native-network and database bindings with test ones,
 * loads the info system from the server, then clicks both placements. The outcome is polled for up
 * to 5 000 ms instead of being read just once.
 */
package com.garvolor.colorbynumber.domain.base

import androidx.room.Room
import app.info.viewmodel.IInfoSystemActions
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.data.db.room.AppDatabase
import com.garvolor.colorbynumber.data.db.room.converter.ListsConverter
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IContentTypeInteractor
import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import com.garvolor.colorbynumber.navigation.screens.OpenLinkScreen
import com.garvolor.colorbynumber.ui.base.ExtendedRouter
import com.garvolor.network.INativeNetworkApi
import com.garvolor.network.NativeNetworkApi
import com.garvolor.vbplugin.PluginApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.vbplugin.domain.core.apis.NetworkStatus
import contentserver.ContentServer
import java.lang.reflect.Proxy
import java.nio.file.Files
import java.util.Collections
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import toothpick.config.Module

/**
 * A screen's info block click by its key (the placement id), as InfoSystemModule binds the actions
 * over the server's info system: every click is reported, only a link block opens its link.
 */
@RunWith(RobolectricTestRunner::class)
class InfoSystemActionsTest {
    /**
     * Created before the server, so the server is started on this directory with the file at
     * api/info-system.json.
     */
    private val dataDir = Files.createTempDirectory("info-actions").also {
        Files.createDirectories(it.resolve("api"))
        Files.write(it.resolve("api/info-system.json"), ("""{"data": {"items": [
            {"infoBlock": {"id": "b1", "type": "customLink", "link": "https://example.org", "title": "News",
             "text": "Read it", "buttonText": "Open"}, "placement": {"id": "p1", "spot": "galleryBanner"}},
            {"infoBlock": {"id": "b2", "type": "daily"}, "placement": {"id": "p2", "spot": "galleryBanner"}}]}}""").toByteArray())
    }
    /**
     * Started on this test's directory. Its URLs go into the same properties that the core-network
     * binding below reads.
     */
    private val server = ContentServer.start(0, dataDir).also { System.setProperty(PluginApi.HOST_PROPERTY, it.url()); System.setProperty("cdn.host", it.cdnUrl()) }

    @After
    fun stopServer() {
        // Stopped after each test, with the properties cleared, so later tests do not reach a
        // closed server.
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    @Test
    fun clickReportsAndOnlyALinkBlockOpensItsLink() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as App
        // Holds the third argument of each submitInfoBlockClicked call, which the test expects to
        // be the placement id.
        val clicked = Collections.synchronizedList(mutableListOf<String>())
        // Installed before any of the instances below are fetched, so those instances get these
        // bindings.
        app.appScope.installTestModules(Module().apply {
            // Only submitInfoBlockClicked is recorded, and every call returns null.
            bind(IAnalyticsInteractor::class.java).toInstance(Proxy.newProxyInstance(javaClass.classLoader,
                arrayOf(IAnalyticsInteractor::class.java)) { _, m, args ->
                if (m.name == "submitInfoBlockClicked") clicked.add(args[2] as String); null
            } as IAnalyticsInteractor)
            // Every content-type call returns null.
            bind(IContentTypeInteractor::class.java).toInstance(Proxy.newProxyInstance(
                javaClass.classLoader, arrayOf(IContentTypeInteractor::class.java)) { _, _, _ -> null } as IContentTypeInteractor)
            // Reads the host from the property on each call and always reports the network as
            // online.
            bind(ICoreNetworkApi::class.java).toInstance(object : ICoreNetworkApi {
                override fun getHost(): String = System.getProperty(PluginApi.HOST_PROPERTY, "")
                override val networkStatusFlow = MutableStateFlow(NetworkStatus.Online)
            })
            bind(INativeNetworkApi::class.java).toInstance(NativeNetworkApi())
            // A fresh in-memory database for this test.
            bind(AppDatabase::class.java).toInstance(
                Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).addTypeConverter(ListsConverter(Json)).build()
            )
        })
        // Loaded before any click so that both placement ids can be found. A failed load fails the
        // test.
        app.appScope.getInstance(IInfoSystemInteractor::class.java).loadInfoSystem().getOrThrow()
        // The router bound under the global-navigation name. Its back stack shows which screen a
        // click opened.
        val router = app.appScope.getInstance(ExtendedRouter::class.java, "com.garvolor.colorbynumber.di.GlobalNavigation")
        val actions = app.appScope.getInstance(IInfoSystemActions::class.java)

        // The daily block is clicked first, then the link block, and only the link block should
        // push a screen.
        actions.onInfoBlockClicked("p2")
        actions.onInfoBlockClicked("p1")
        val deadline = System.currentTimeMillis() + 5_000
        // Waits until both clicks are recorded and a screen is on the back stack, or until 5 000
        // ms pass. The asserts then report whatever arrived.
        while ((clicked.size < 2 || router.getBackstack().isEmpty()) && System.currentTimeMillis() < deadline) Thread.sleep(20)

        // Compared as a set, so the order of the reports does not matter.
        assertEquals(setOf("p1", "p2"), clicked.toSet())
        // Exactly one entry, the link screen, and nothing from the daily block.
        assertEquals(listOf(OpenLinkScreen.KEY.value), router.getBackstack())
    }
}
