/*
 * Glide key built around a URL string. Equality and hashCode use only the URL, so two instances
 * with the same URL share cache entries. The disk cache digest is fed the URL's bytes in Glide's
 * key charset, which are computed once and kept in cachedBytes.
 */
package app.imageloader

import com.bumptech.glide.load.Key
import java.security.MessageDigest

class ImageLoaderUrl(val url: String) : Key {
    @Volatile
    var cachedBytes: ByteArray? = null


    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Two threads racing here may both encode the URL, but they produce equal bytes, so either
        // result can be kept.
        val bytes = cachedBytes ?: url.toByteArray(Key.CHARSET).also {
            cachedBytes = it
        }
        messageDigest.update(bytes)
    }

    override fun equals(other: Any?): Boolean =
        if (this === other) {
            true
        } else if (other is ImageLoaderUrl) {
            url == other.url
        } else false

    override fun hashCode(): Int = url.hashCode()

    override fun toString(): String = "ImageLoaderUrl(url=$url)"


}
