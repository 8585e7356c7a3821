package com.garvolor.colorbynumber.data.repository.fs.data_source

import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.data.repository.settings.data_source.ISettingsLocalDataSource
import com.garvolor.colorbynumber.domain.model.ContentType
import com.garvolor.colorbynumber.domain.repository.IContentTypeRepository
import com.garvolor.colorbynumber.domain.repository.IGalleryRepository
import com.garvolor.network.INativeNetworkApi
import com.garvolor.network.NativeNetworkApi
import com.garvolor.vbplugin.PluginApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.vbplugin.domain.core.apis.NetworkStatus
import contentserver.ContentServer
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import toothpick.config.Module

/**
 * The gallery store as App binds its path: fetched from the content server the host setting
 * names, written to the app's files by FsDataSource, and read back from there as the saved store.
 */
@RunWith(RobolectricTestRunner::class)
class AppGalleryStoreFileTest {
    private val server = ContentServer.start(0).also { System.setProperty(PluginApi.HOST_PROPERTY, it.url()); System.setProperty("cdn.host", it.cdnUrl()) }

    @After
    fun stop() {
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    @Test
    fun fetchedStoreIsKeptInFilesAndReadBack() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as App
        val scope = app.appScope
        // not bound by App yet: the settings data source (settings area) and the plugin SDK's
        // network parts (its PluginApi needs outputs whose dependencies are out)
        scope.installTestModules(object : Module() {
            init {
                bind(ISettingsLocalDataSource::class.java).toInstance(
                    Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ISettingsLocalDataSource::class.java)) { _, m, _ ->
                        throw UnsupportedOperationException(m.name)
                    } as ISettingsLocalDataSource
                )
                bind(ICoreNetworkApi::class.java).toInstance(object : ICoreNetworkApi {
                    override fun getHost(): String = System.getProperty(PluginApi.HOST_PROPERTY, "")
                    override val networkStatusFlow = MutableStateFlow(NetworkStatus.Online)
                })
                bind(INativeNetworkApi::class.java).toInstance(NativeNetworkApi())
            }
        })
        val contentType = scope.getInstance(IContentTypeRepository::class.java).getContentType()
        // nothing stored on a fresh install: the app's default content
        assertEquals(ContentType.New, contentType)

        val repository = scope.getInstance(IGalleryRepository::class.java)
        val fetched = repository.loadStore(contentType).getOrThrow()
        repository.saveStore(fetched.originJson, contentType).getOrThrow()

        assertTrue(File(app.filesDir, "data/store/new.json").readText().contains("1003"))
        assertTrue(repository.hasStore(contentType).getOrThrow())
        val saved = repository.loadSavedStore(contentType).getOrThrow()
        assertEquals(listOf(1001L, 1002L, 1003L), saved.gallery.categories[0].images.map { it.id.value })
    }
}
