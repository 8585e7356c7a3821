package app.fenrivex.command

import action.log.ActionClickLog
import android.os.Build
import ads.config.network.AdFormat2
import ads.config.network.AdNetworkAdapterConfig
import app.crypto.impl.KeyGenerator
import app.fenrivex.api.FenriVex
import com.garvolor.colorbynumber.App
import com.garvolor.vbplugin.PluginApi
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import toothpick.Toothpick
import java.util.Base64

/**
 * A banner click, through the command factory as BannerModule binds it: the click is mapped,
 * serialized, passed through the cipher and posted to the tracker's banner click path.
 */
@RunWith(RobolectricTestRunner::class)
class FenriVexClickCommandTest {
    private val server = ContentServer.start(0).also { System.setProperty(PluginApi.HOST_PROPERTY, it.url()); System.setProperty("cdn.host", it.cdnUrl()) }

    @After
    fun stop() {
        server.close()
        System.clearProperty(PluginApi.HOST_PROPERTY); System.clearProperty("cdn.host")
    }

    @Test
    fun bannerClickIsPostedToTheTracker() {
        RuntimeEnvironment.getApplication() as App
        // The device id as the app's device info (AndroidDeviceInfo) gives it: the SDK level.
        val deviceId = Build.VERSION.SDK_INT.toString()
        val scope = Toothpick.openScope(App.SCOPE_NAME)
        val factory = scope.getInstance(FenriVex.CommandFactory::class.java)

        factory.createClick(AdFormat2.banner, ActionClickLog(AdNetworkAdapterConfig(7, "app-1", "unit-1", null), "gallery"))
            .executeInBackground()

        val deadline = System.currentTimeMillis() + 10_000
        while (server.recordedPosts().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        val post = server.recordedPosts().single()
        assertEquals("/v1/banner/click", post.path)
        // The payload is the click's JSON, XORed with the key derived from the device id, in Base64.
        val data = Regex("\"data\"\\s*:\\s*\"([^\"]*)\"").find(post.body)!!.groupValues[1].replace("\\n", "")
        val key = KeyGenerator().deriveKey(deviceId).toByteArray()
        val json = String(Base64.getDecoder().decode(data)).toByteArray()
            .mapIndexed { i, b -> (b.toInt() xor key[i % key.size].toInt()).toByte() }.toByteArray()
        assertEquals("""{"adNetworkId":7,"adNetworkAppId":"app-1","adNetworkAdUnitId":"unit-1","position":"gallery"}""",
            String(json))
    }
}
