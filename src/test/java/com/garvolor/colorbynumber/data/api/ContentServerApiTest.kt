/*
 * Runs the app's network API wrappers against a local ContentServer that starts before each test
 * and closes after it, so every test talks to a fresh server. startServer points the plugin host
 * property and "cdn.host" at that server before any API is built. serverApi wraps the raw ColorApi
 * in ColorServerApi, and StatsApiProvider supplies the stats API. Each test then checks one of
 * these: a raw response body, a parsed meta answer, a failure wrapped as a result, or a POST the
 * server recorded.
 */
package com.garvolor.colorbynumber.data.api

import com.garvolor.colorbynumber.data.di.MoshiConverterFactoryProvider
import com.garvolor.colorbynumber.data.di.StatsApiProvider
import com.garvolor.colorbynumber.data.di.provider.adapter.TimeFullAdapter
import com.garvolor.colorbynumber.data.model.stats.request.ImageCompletedEventItemRequest
import com.garvolor.colorbynumber.data.model.stats.request.ImageCompletedEventRequest
import com.garvolor.colorbynumber.data.network.ColorApi
import com.garvolor.colorbynumber.data.network.ColorApiService
import com.garvolor.network.NativeNetworkApi
import com.garvolor.vbplugin.PluginApi
import com.squareup.moshi.Moshi
import contentserver.ContentServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The content server calls the data sources rest on, made over the local content server: the
 * store and meta through ColorServerApi, an image-completed event through StatsApiProvider's API.
 * The host is the plugin setting, read on each request.
 */
@RunWith(RobolectricTestRunner::class)
class ContentServerApiTest {
    /**
     * This is lateinit because startServer assigns it before each test, and
     * failedCallComesBackAsFailedResult replaces it partway through.
     */
    private lateinit var server: ContentServer
    private val nativeNetworkApi = NativeNetworkApi()
    // MoshiProvider is not in the build yet (its remote-config adapters wait on domain types);
    // the meta answer needs only the app's TimeFull adapter.
    private val converterFactory =
        MoshiConverterFactoryProvider(Moshi.Builder().add(TimeFullAdapter()).build()).get()

    @Before
    fun startServer() {
        // Port 0 lets the OS choose a free port, so url() and cdnUrl() report the port actually
        // bound.
        server = ContentServer.start(0)
        // Both properties must be set before a request is made, and metaNamesTheCdnAsResourceHost
        // expects this exact cdn URL back.
        System.setProperty(PluginApi.HOST_PROPERTY, server.url()); System.setProperty("cdn.host", server.cdnUrl())
    }

    @After
    fun stopServer() {
        // After failedCallComesBackAsFailedResult, this closes the replacement server started
        // inside that test.
        server.close()
        // Clearing the properties keeps a later test from inheriting the URL of a closed server.
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    // Built with the arguments ColorApiProvider passes, without its headers.
    private fun serverApi() = ColorServerApi(
        nativeNetworkApi.buildNetworkApi(
            host = { System.getProperty(PluginApi.HOST_PROPERTY, "") },
            api = ColorApiService::class.java,
            converterFactory = converterFactory,
            headers = { emptyMap() }
        ) as ColorApi
    )

    @Test
    fun storeComesAsTheServersJsonStream() = runBlocking {
        // getStore hands back a stream, and use closes it once the text is read.
        val store = serverApi().getStore().bufferedReader().use { it.readText() }
        assertTrue(store.startsWith("{\"data\""))
        // This is a plain text match, so it depends on the server writing a space after the colon.
        assertTrue(store.contains("\"id\": \"1001\""))
    }

    @Test
    fun metaNamesTheCdnAsResourceHost() = runBlocking {
        val meta = serverApi().getMeta()
        // The list must hold exactly one host, the CDN URL set in startServer.
        assertEquals(listOf(server.cdnUrl()), meta.data.resourceHosts)
    }

    @Test
    fun failedCallComesBackAsFailedResult() = runBlocking {
        val api = serverApi()
        // The server is closed before the call, so the request cannot connect, and the wrapper
        // must return a failed result instead of throwing.
        server.close()
        assertTrue(api.getGameConfig().isFailure)
        // The restart gives stopServer an open server to close.
        server = ContentServer.start(0)
    }

    @Test
    fun imageCompletedEventIsPostedToStats() = runBlocking {
        val statsApi = StatsApiProvider(nativeNetworkApi, converterFactory).get()
        val request = ImageCompletedEventRequest(
            listOf(
                ImageCompletedEventItemRequest(
                    objectId = "e1",
                    imageId = 1001,
                    hintsUsedCount = 1,
                    bucketsUsedCount = 0,
                    time = 42,
                    mode = "free",
                    completedAt = "2024-01-01T00:00:00Z",
                )
            )
        )
        val result = statsApi.sendImageCompleted(request)
        // The server's answer lists the posted objectId as valid.
        assertEquals(listOf("e1"), result.getOrThrow().data.validObjects)
        // single() requires that exactly one POST reached the server during this test.
        val post = server.recordedPosts().single()
        assertEquals("/v1/image/completed", post.path)
        // Unlike the store check, this match has no space, because the request body is serialized
        // compactly with a numeric imageId.
        assertTrue(post.body.contains("\"imageId\":1001"))
    }
}
