package com.garvolor.colorbynumber.domain.interactor.store

import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.domain.interactor.IContentTypeInteractor
import com.garvolor.colorbynumber.domain.interactor.IEmbeddedInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.repository.ICategoryRepository
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IPreloadPreviewRepository
import com.garvolor.network.INativeNetworkApi
import com.garvolor.network.NativeNetworkApi
import com.garvolor.vbplugin.PluginApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.vbplugin.domain.core.apis.NetworkStatus
import kotlinx.coroutines.flow.MutableStateFlow
import com.garvolor.vbplugin.domain.core.apis.ICoreAppStateApi
import contentserver.ContentServer
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import toothpick.config.Module

/**
 * The gallery interactor as App binds it: the content server's store (host from the setting)
 * becomes the current gallery with its pictures.
 */
@RunWith(RobolectricTestRunner::class)
class GalleryInteractorTest {
    private val server = ContentServer.start(0).also { System.setProperty(PluginApi.HOST_PROPERTY, it.url()) }

    @After
    fun stop() {
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY)
    }

    /** Stand-in for a collaborator whose implementation is still out of the build. */
    private fun <T> Module.unbound(type: Class<T>) {
        bind(type).toInstance(type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ ->
            throw UnsupportedOperationException(m.name)
        }))
    }

    @Test
    fun appScopeInteractorLoadsTheServersStore() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as App
        // still out of the build: these collaborators' implementations (or, for the image
        // repository, four of its data sources), and the plugin SDK's app state api (PluginApi needs
        // outputs whose dependencies are out: remote config, game interruption), so its network parts too
        app.appScope.installTestModules(object : Module() {
            init {
                unbound(ICategoryRepository::class.java)
                unbound(IUserBenefitsInteractor::class.java)
                unbound(IEmbeddedInteractor::class.java)
                unbound(IPreloadPreviewRepository::class.java)
                unbound(IContentTypeInteractor::class.java)
                unbound(IImageRepository::class.java)
                unbound(ICoreAppStateApi::class.java)
                bind(ICoreNetworkApi::class.java).toInstance(object : ICoreNetworkApi {
                    override fun getHost(): String = System.getProperty(PluginApi.HOST_PROPERTY, "")
                    override val networkStatusFlow = MutableStateFlow(NetworkStatus.Online)
                })
                bind(INativeNetworkApi::class.java).toInstance(NativeNetworkApi())
            }
        })
        val interactor = app.appScope.getInstance(IGalleryInteractor::class.java)

        interactor.loadImageStore().getOrThrow()

        val gallery = interactor.galleryFlow.first().getOrThrow()
        assertEquals(listOf(1001L, 1002L, 1003L), gallery.categories[0].images.map { it.id.value })
    }
}
