/*
 * Fetches the remote config from a ContentServer over HTTP, takes the answer's data object as JSON
 * text and passes it to App's ICoreRemoteConfigApiOutput, then checks the model
 * IRemoteConfigRepository gives. The update is not awaited: the test polls getCurrent until
 * shopEnabled reads false or 10 s pass, then checks each converted field. Fields absent from the
 * served JSON must keep RemoteConfigDefaultModel's values.
 */
package com.garvolor.colorbynumber.domain.plugin

import androidx.room.Room
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.data.db.room.AppDatabase
import com.garvolor.colorbynumber.data.db.room.converter.ListsConverter
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.PictureCompletedCount
import com.garvolor.colorbynumber.domain.model.TutorialItem
import com.garvolor.colorbynumber.domain.model.remote_config.CategoriesSequence
import com.garvolor.colorbynumber.domain.model.remote_config.NextPictureType
import com.garvolor.colorbynumber.domain.model.remote_config.RemoteConfigDefaultModel
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.common.time.TimeOutSeconds
import com.garvolor.vbplugin.domain.core.apis.ICoreRemoteConfigApiOutput
import contentserver.ContentServer
import java.net.URL
import java.nio.file.Files
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import toothpick.config.Module

/**
 * The remote config the server sends, handed to the app's output as the plugin does (the answer's
 * data object), ends up in the model the app reads from the repository.
 */
@RunWith(RobolectricTestRunner::class)
class ClientCoreRemoteConfigApiOutputTest {

    @Test
    fun serverConfigReachesTheRepositoryModel() = runBlocking {
        val dataDir = Files.createTempDirectory("remote-config")
        Files.createDirectories(dataDir.resolve("api"))
        // String fields exercise the parsing: "5,7" becomes two image ids, "zoom,long_tap:3" two
        // tutorials, "2,9" a custom category sequence, and 45 a TimeOutSeconds.
        Files.write(dataDir.resolve("api/config-remote.json"), """
            {"data": {"shopEnabled": false, "rewardedLimitedPause": 45, "showNextPictureOnGameEnd": "NONE",
             "pausePopupContentOrder": "5,7", "tutorials": "zoom,long_tap:3", "categories": "2,9"}, "error": null}
        """.trimIndent().toByteArray())
        val server = ContentServer.start(0, dataDir)
        // finally closes the server after the single request even when the read throws; only the
        // text is used afterwards.
        val answer = try { URL(server.url() + "v1/config/remote").readText() } finally { server.close() }
        // Only the value under data, re-serialised as JSON text, is passed on.
        val data = Json.parseToJsonElement(answer).jsonObject.getValue("data").toString()

        val app = RuntimeEnvironment.getApplication() as App
        // Robolectric can't host Room's multi-instance invalidation service: one in-memory database
        app.appScope.installTestModules(Module().apply {
            bind(AppDatabase::class.java).toInstance(
                Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).addTypeConverter(ListsConverter(Json)).build()
            )
        })
        val repository = app.appScope.getInstance(IRemoteConfigRepository::class.java)
        // The update is not waited on, hence the polling below.
        app.appScope.getInstance(ICoreRemoteConfigApiOutput::class.java).update(data)

        var config = repository.getCurrent()
        val deadline = System.currentTimeMillis() + 10_000
        // Ends once shopEnabled reads false or after 10 s; on timeout the assertion below fails
        // with the last value read.
        while (config.shopEnabled && System.currentTimeMillis() < deadline) {
            delay(50)
            config = repository.getCurrent()
        }
        assertEquals(false, config.shopEnabled)
        assertEquals(TimeOutSeconds(45), config.rewardedLimitedPause)
        assertEquals(NextPictureType.NONE, config.showNextPictureOnGameEnd)
        // "5,7" splits into ImageId(5) and ImageId(7), in order.
        assertEquals(listOf(ImageId(5), ImageId(7)), config.pausePopupContentOrder)
        // "long_tap:3" carries its count after the colon: LongTap with PictureCompletedCount(3).
        assertEquals(listOf(TutorialItem.Zoom, TutorialItem.LongTap(PictureCompletedCount(3))), config.tutorials)
        assertEquals(CategoriesSequence.Custom(listOf(CategoryId(2), CategoryId(9))), config.categories)
        // a field the server left out keeps the built-in default
        assertEquals(RemoteConfigDefaultModel().likeEnabled, config.likeEnabled)
    }
}
