package com.garvolor.colorbynumber.data.repository.image.data_source

import com.garvolor.cdn.api.CdnBalancerRepository
import com.garvolor.colorbynumber.App
import contentserver.ContentServer
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import toothpick.Toothpick

/**
 * A picture file downloaded through the remote data source as App binds it (ImageDataModule:
 * ImageApi over the CDN client), from the CDN host that meta reports (the content server's /cdn/).
 */
@RunWith(RobolectricTestRunner::class)
class ImageRemoteDataSourceTest {
    @Test
    fun pictureFileIsLoadedFromTheCdnHost() = runBlocking {
        RuntimeEnvironment.getApplication() as App
        ContentServer.start(0).use { server ->
            val scope = Toothpick.openScope(App.SCOPE_NAME)
            scope.getInstance(CdnBalancerRepository::class.java).updateHosts(listOf(server.cdnUrl()))
            val dataSource = scope.getInstance(IImageRemoteDataSource::class.java)

            val file = dataSource.loadFile("images/1001/asset.svg").getOrThrow().use { it.bytes() }
            val expected = Files.readAllBytes(ContentServer.defaultDataDir().resolve("cdn/images/1001/asset.svg"))
            assertArrayEquals(expected, file)

            // A path no host has fails as a Result, not as a thrown error.
            assertTrue(dataSource.loadFile("images/none.svg").isFailure)
        }
    }
}
