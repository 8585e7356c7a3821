/*
 * Encrypts by XOR-ing the Fetcher's bytes for the input with a key derived from the device ID.
 * Decrypts by XOR-ing the input's own bytes with that same key, then passing the resulting text
 * back through the Fetcher.
 */
package app.crypto.impl

import app.crypto.api.Crypto
import app.result.Fetcher
import java.nio.charset.Charset

class XorCipher(
    private val deviceRepository: Crypto.DeviceInfo,
    private val base64Manager: Fetcher,
    private val generator: KeyGenerator
) : Crypto.Cipher {

    override fun encrypt(str: String): String {
        val keyBytes = generator.deriveKey(deviceRepository.getDeviceId())
        // The non-null assertion throws if the fetcher returns null.
        val bytes = base64Manager.fetchBytes(str)!!
        val encrypted = xor(bytes, keyBytes.toByteArray())
        return String(encrypted, Charset.defaultCharset())
    }

    override fun decrypt(str: String): String {
        val keyBytes = generator.deriveKey(deviceRepository.getDeviceId())
        val bytes = str.toByteArray()
        val encrypted1 = xor(bytes, keyBytes.toByteArray())
        val decrypted = String(encrypted1, Charset.defaultCharset())
        return base64Manager.fetchText(decrypted)!!
    }

    private fun xor(bytes: ByteArray, keyBytes: ByteArray): ByteArray {
        // The key repeats cyclically: with a 3-byte key, data byte 3 uses key byte 0, since 3 % 3
        // is 0.
        return ByteArray(bytes.size) { idx ->
            (bytes[idx].toInt() xor keyBytes[idx % keyBytes.size].toInt()).toByte()
        }
    }
}
