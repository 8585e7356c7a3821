/*
 * Declares the cipher contract together with the device-ID and Fetcher sources that an
 * implementation combines to encrypt and decrypt strings.
 */
package app.crypto.api

import app.result.Fetcher

interface Crypto {

    fun getCipher(): Cipher

    interface DeviceInfo {

        fun getDeviceId(): String
    }

    interface Cipher {

        fun encrypt(str: String): String

        fun decrypt(str: String): String
    }

    interface CryptoFactory {

        fun getDeviceInfo(): DeviceInfo

        fun getBase64Manager(): Fetcher
    }
}
