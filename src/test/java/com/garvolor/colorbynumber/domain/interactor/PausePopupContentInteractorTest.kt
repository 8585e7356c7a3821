package com.garvolor.colorbynumber.domain.interactor

import android.content.ComponentName
import android.os.Looper
import androidx.room.ExperimentalRoomApi
import androidx.room.MultiInstanceInvalidationService
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.PausePopupImage
import com.garvolor.colorbynumber.domain.repository.IPausePopupContentRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.vbplugin.PluginApi
import contentserver.ContentServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The pause popup's content as App's scope binds it (GameModule): only pictures of the configured
 * pause popup order are stored as shown, and the next two offered are the first unshown ones of
 * the queue, in queue order.
 */
@OptIn(ExperimentalCoroutinesApi::class, ExperimentalRoomApi::class)
@RunWith(RobolectricTestRunner::class)
class PausePopupContentInteractorTest {
    private val server = ContentServer.start(0).also { System.setProperty(PluginApi.HOST_PROPERTY, it.url()); System.setProperty("cdn.host", it.cdnUrl()) }

    @After
    fun stop() {
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    private fun <T> await(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.Default).async { withTimeout(20_000) { block() } }
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return job.getCompleted()
    }

    @Test
    fun onlyConfiguredPicturesAreMarkedShownAndTheNextTwoSkipThem() {
        val app = RuntimeEnvironment.getApplication() as App
        shadowOf(app).declareComponentUnbindable(ComponentName(app, MultiInstanceInvalidationService::class.java))
        val scope = app.appScope
        // the remote config snapshot the splash saves (the default order)
        await { scope.getInstance(IRemoteConfigRepository::class.java).saveConfigSnapshot() }
        val interactor = scope.getInstance(IPausePopupContentInteractor::class.java)
        val repository = scope.getInstance(IPausePopupContentRepository::class.java)
        // The first, third and fourth are in the default pause popup order, 5 is not.
        val queue = listOf(308173596L, 5L, 307645560L, 305739642L).map { PausePopupImage(ImageId(it), false) }
        await { repository.addImagesToQueue(queue) }.getOrThrow()

        await { interactor.setImagesShown(listOf(ImageId(308173596L), ImageId(5L))) }.getOrThrow().getOrThrow()

        assertEquals(listOf(ImageId(308173596L)), await { interactor.getShownImages() }.getOrThrow())
        assertEquals(listOf(ImageId(5L), ImageId(307645560L)), await { interactor.getNextTwoImages() }.getOrThrow())
    }
}
