package com.garvolor.colorbynumber.domain.interactor.store

import com.garvolor.colorbynumber.data.api.ColorServerApi
import com.garvolor.colorbynumber.data.di.MoshiConverterFactoryProvider
import com.garvolor.colorbynumber.data.di.provider.MoshiProvider
import com.garvolor.colorbynumber.data.network.ColorApi
import com.garvolor.colorbynumber.data.network.ColorApiService
import com.garvolor.colorbynumber.data.repository.gallery.GalleryRepository
import com.garvolor.colorbynumber.data.repository.gallery.data_source.IGalleryLocalDataSource
import com.garvolor.colorbynumber.data.repository.gallery.data_source.ImageStoreRemoteDataSource
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.ContentType
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.repository.IContentTypeRepository
import com.garvolor.common.coroutines.CommonDispatchers
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.network.NativeNetworkApi
import com.garvolor.vbplugin.PluginApi
import contentserver.ContentServer
import java.io.InputStream
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Plain stand-in of an interface the store's loading does not reach. */
private inline fun <reified T> unused(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        throw UnsupportedOperationException(m.name)
    } as T

/**
 * The gallery's store: the content server's store, loaded through GalleryRepository, becomes the
 * current gallery with its pictures.
 */
@RunWith(RobolectricTestRunner::class)
class GalleryInteractorTest {
    private lateinit var server: ContentServer
    private val saved = HashMap<ContentType, String>()

    /** Keeps saved stores in memory; the file system data source is not in the build yet. */
    private val localDataSource = object : IGalleryLocalDataSource {
        override suspend fun saveStore(stream: InputStream, contentType: ContentType) =
            saveStore(stream.bufferedReader().readText(), contentType)
        override suspend fun saveStore(json: String, contentType: ContentType): Result<Unit> =
            Result.success(Unit).also { saved[contentType] = json }
        override suspend fun hasStore(contentType: ContentType) = Result.success(contentType in saved)
        override suspend fun loadSavedStore(contentType: ContentType): Result<InputStream> =
            runCatching { saved.getValue(contentType).byteInputStream() }
        override suspend fun removeStore(contentType: ContentType) =
            Result.success(Unit).also { saved.remove(contentType) }
    }

    /** The content type repository is not in the build yet: this install is of the new content. */
    private val contentTypeRepository = object : IContentTypeRepository {
        override suspend fun clearResetGalleryCacheOnAppStart() = Result.success(Unit)
        override suspend fun getContentType() = ContentType.New
        override suspend fun isResetGalleryCacheOnAppStart() = Result.success(false)
        override suspend fun setContentType(contentType: ContentType) = Result.success(Unit)
    }

    @Before
    fun startServer() {
        server = ContentServer.start(0)
        System.setProperty(PluginApi.HOST_PROPERTY, server.url())
    }

    @After
    fun stopServer() {
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY)
    }

    private fun interactor(): GalleryInteractor {
        val dispatchers = CommonDispatchers()
        val moshi = MoshiProvider().get()
        val api = NativeNetworkApi().buildNetworkApi(
            host = { System.getProperty(PluginApi.HOST_PROPERTY, "") },
            api = ColorApiService::class.java,
            converterFactory = MoshiConverterFactoryProvider(moshi).get(),
            headers = { emptyMap() }
        ) as ColorApi
        val repository = GalleryRepository(
            dispatchers, moshi, ImageStoreRemoteDataSource(dispatchers, ColorServerApi(api)), localDataSource
        )
        val scope = object : ICoroutineScope { override val coroutineContext = Dispatchers.Unconfined }
        return GalleryInteractor(
            scope, unused(), unused(), repository, unused(), unused(), unused(), dispatchers,
            unused(), GalleryUpdateLogic(unused(), unused(), unused()), unused(), unused(), unused(),
            unused(), unused(), unused(), unused(), contentTypeRepository, unused()
        )
    }

    @Test
    fun loadedStoreBecomesTheCurrentGalleryWithItsPictures() = runBlocking {
        val interactor = interactor()
        interactor.loadImageStore().getOrThrow()

        val gallery = interactor.galleryFlow.first().getOrThrow()
        assertEquals(listOf(1001L, 1002L, 1003L), gallery.categories[0].images.map { it.id.value })
        assertEquals(ImageId(1003), interactor.getImage(1003, CategoryId(1))?.id)
        // The loaded store is kept as the saved copy.
        assertEquals(setOf(ContentType.New), saved.keys)
    }
}
