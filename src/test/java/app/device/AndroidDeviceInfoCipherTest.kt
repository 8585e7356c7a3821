package app.device

import android.os.Build
import app.crypto.api.Crypto
import app.crypto.impl.KeyGenerator
import com.garvolor.colorbynumber.App
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import toothpick.Toothpick
import java.util.Base64

/**
 * The ad-tracking commands' cipher as the app scope binds it: its key comes from the device id
 * that AndroidDeviceInfo gives (the SDK level).
 */
@RunWith(RobolectricTestRunner::class)
class AndroidDeviceInfoCipherTest {

    @Test
    fun commandPayloadIsKeyedByTheDeviceId() {
        RuntimeEnvironment.getApplication() as App
        val cipher = Toothpick.openScope(App.SCOPE_NAME).getInstance(Crypto.Cipher::class.java)
        val json = """{"adNetworkId":7,"position":"gallery"}""".toByteArray()

        val encrypted = cipher.encrypt(Base64.getEncoder().encodeToString(json))

        val key = KeyGenerator().deriveKey(Build.VERSION.SDK_INT.toString()).toByteArray()
        val expected = ByteArray(json.size) { i -> (json[i].toInt() xor key[i % key.size].toInt()).toByte() }
        assertEquals(String(expected), encrypted)
    }
}
