/*
 * Runs GalleryRepository end to end against a content server started for each test. startServer
 * puts the server's URLs into system properties before any repository exists, and repository()
 * builds a network API whose host lambda reads that property on each request. The repository's
 * local side is an in-memory map keyed by content type. The first test checks how one loaded store
 * becomes ordered categories and pictures. The second saves the loaded JSON back through the
 * repository and compares what loadSavedStore parses from it.
 */
package com.garvolor.colorbynumber.data.repository.gallery

import com.garvolor.colorbynumber.data.api.ColorServerApi
import com.garvolor.colorbynumber.data.di.MoshiConverterFactoryProvider
import com.garvolor.colorbynumber.data.di.provider.MoshiProvider
import com.garvolor.colorbynumber.data.network.ColorApi
import com.garvolor.colorbynumber.data.network.ColorApiService
import com.garvolor.colorbynumber.data.repository.gallery.data_source.IGalleryLocalDataSource
import com.garvolor.colorbynumber.data.repository.gallery.data_source.ImageStoreRemoteDataSource
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.ContentType
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.gallery.CategoryType
import com.garvolor.colorbynumber.domain.model.gallery.GalleryType
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.common.coroutines.CommonDispatchers
import com.garvolor.network.NativeNetworkApi
import com.garvolor.vbplugin.PluginApi
import contentserver.ContentServer
import java.io.InputStream
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The gallery's store as GalleryRepository loads it from the local content server: categories
 * with their pictures in order, and the saved copy read back as a cached gallery.
 */
@RunWith(RobolectricTestRunner::class)
class GalleryRepositoryTest {
    private lateinit var server: ContentServer
    /**
     * Backs localDataSource with one JSON string per content type, so a second save of the same
     * type replaces the first. JUnit makes a new instance for each test, so nothing saved carries
     * over between tests.
     */
    private val saved = HashMap<ContentType, String>()

    /** Keeps saved stores in memory; the file system data source is not in the build yet. */
    private val localDataSource = object : IGalleryLocalDataSource {
        // Reads the whole stream as text and hands it to the String overload, so both save paths
        // end in the same map entry.
        override suspend fun saveStore(stream: InputStream, contentType: ContentType) =
            saveStore(stream.bufferedReader().readText(), contentType)
        // Always succeeds. The map write happens in also, after the Result is built.
        override suspend fun saveStore(json: String, contentType: ContentType): Result<Unit> =
            Result.success(Unit).also { saved[contentType] = json }
        // Presence is decided by the key alone, and the call never fails.
        override suspend fun hasStore(contentType: ContentType) = Result.success(contentType in saved)
        // getValue throws for a type never saved, and runCatching turns that into a failed Result
        // instead of an exception.
        override suspend fun loadSavedStore(contentType: ContentType): Result<InputStream> =
            runCatching { saved.getValue(contentType).byteInputStream() }
        // Removing a type that was never saved still succeeds.
        override suspend fun removeStore(contentType: ContentType) =
            Result.success(Unit).also { saved.remove(contentType) }
    }

    /**
     * Must run before repository() is called, because the API host is read from the property set
     * here.
     */
    @Before
    fun startServer() {
        server = ContentServer.start(0)
        // Both properties must be in place before the first request goes out.
        System.setProperty(PluginApi.HOST_PROPERTY, server.url()); System.setProperty("cdn.host", server.cdnUrl())
    }

    @After
    fun stopServer() {
        // Clears both properties after closing, so later tests do not reach a stopped server.
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    /**
     * Builds a fresh repository over the real network stack: Moshi for JSON, ColorServerApi for
     * the remote data source, and the in-memory object above for the local data source.
     */
    private fun repository(): GalleryRepository {
        val dispatchers = CommonDispatchers()
        val moshi = MoshiProvider().get()
        // The host is a lambda, so it picks up the property set in startServer, with an empty host
        // as the fallback. The built service is cast to ColorApi, which ColorServerApi takes.
        val api = NativeNetworkApi().buildNetworkApi(
            host = { System.getProperty(PluginApi.HOST_PROPERTY, "") },
            api = ColorApiService::class.java,
            converterFactory = MoshiConverterFactoryProvider(moshi).get(),
            headers = { emptyMap() }
        ) as ColorApi
        return GalleryRepository(
            dispatchers, moshi, ImageStoreRemoteDataSource(dispatchers, ColorServerApi(api)), localDataSource
        )
    }

    @Test
    fun storeFromServerGivesCategoriesWithTheirPictures() = runBlocking {
        // getOrThrow makes a failed load fail the test with its cause.
        val gallery = repository().loadStore(ContentType.New).getOrThrow().gallery
        assertEquals(GalleryType.EXTERNAL, gallery.type)
        // The server's data yields three categories in this fixed order.
        assertEquals(listOf(CategoryType.ALL, CategoryType.REGULAR, CategoryType.NEW), gallery.categories.map { it.type })
        val all = gallery.categories[0]
        // In ALL the pictures run 1001 to 1003, each with a different mode.
        assertEquals(listOf(1001L, 1002L, 1003L), all.images.map { it.id.value })
        assertEquals(listOf(ImageMode.FREE, ImageMode.REWARDED, ImageMode.PREMIUM), all.images.map { it.mode })
        // The preview is kept as a relative path under images/1001/, not as a full URL.
        assertEquals("images/1001/preview.png", all.images[0].previewPath?.fileUrlPath?.stringUrlPath)
        val shapes = gallery.categories[1]
        // REGULAR keeps its own order, 1001, 1003, 1002, not the order of ALL.
        assertEquals(listOf(ImageId(1001), ImageId(1003), ImageId(1002)), shapes.images.map { it.id })
        assertEquals(listOf(CategoryId(1), CategoryId(2)), shapes.images[0].categoryListIds)
        // Picture 1001 lists categories 1 and 2, and its categoryId is the second of them.
        assertEquals(CategoryId(2), shapes.images[0].categoryId)
    }

    @Test
    fun savedStoreReadsBackAsCachedGallery() = runBlocking {
        val repository = repository()
        // originJson is the raw server text the gallery was parsed from. Saving it lets
        // loadSavedStore parse the same text.
        val loaded = repository.loadStore(ContentType.New).getOrThrow()
        repository.saveStore(loaded.originJson, ContentType.New).getOrThrow()
        val cached = repository.loadSavedStore(ContentType.New).getOrThrow().gallery
        // The data is the same, but the type is CACHED when the store is read from the local side.
        assertEquals(GalleryType.CACHED, cached.type)
        // The lists are compared with equals, so every picture's fields must match.
        assertEquals(loaded.gallery.categories, cached.categories)
    }
}
