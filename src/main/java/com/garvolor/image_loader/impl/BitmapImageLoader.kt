package com.garvolor.image_loader.impl

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.garvolor.cdn.api.CdnClient
import com.garvolor.image_loader.api.ImageLoadPriority
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader
import com.garvolor.image_loader.api.ImageLoaderApi.IImageRequest
import java.io.File
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Provider
import kotlinx.coroutines.runBlocking

/**
 * Plain image loader: decodes the preview a request names (a local file path, an http(s) URL of
 * the content server, or a path relative to the CDN hosts, as the store's preview paths are) on a
 * background thread and sets it on the view on the main thread. As the image-loader module sits
 * on the CDN client, relative paths are fetched through [cdnClient]. Remote bitmaps are kept in a
 * small memory cache unless the request disables it.
 */
class BitmapImageLoader(
    private val executor: ExecutorService = Executors.newFixedThreadPool(2),
    private val cdnClient: Provider<CdnClient>? = null,
) : IImageLoader {

    private val mainHandler = Handler(Looper.getMainLooper())
    private val cache = object : LinkedHashMap<String, Bitmap>(32, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Bitmap>?) = size > 64
    }

    override fun request(isRemote: Boolean): IImageRequest = Request()

    /** Decodes on the caller's thread into the memory cache; this plain loader has no queue, so [priority] is not used. */
    override fun preload(path: String, priority: ImageLoadPriority): Result<Unit> = runCatching {
        val bitmap = checkNotNull(decode(path)) { "can't decode $path" }
        synchronized(cache) { cache[path] = bitmap }
    }

    private inner class Request : IImageRequest {
        private var model: Any? = null
        private var placeholderRes = 0
        private var cacheEnabled = true
        private var onLoaded: ((Drawable?) -> Unit)? = null

        override fun load(model: Any?) = apply { this.model = model }
        override fun placeholder(resId: Int) = apply { placeholderRes = resId }
        override fun fadeIn(enabled: Boolean) = this
        override fun skipFade(skip: Boolean) = this
        override fun disableCache() = apply { cacheEnabled = false }
        override fun enforceSourceHost(enforce: Boolean) = this
        override fun onLoaded(callback: (Drawable?) -> Unit) = apply { onLoaded = callback }

        override fun into(view: ImageView) {
            val source = model?.toString()
            // The view remembers the source it waits for, so a recycled cell ignores a late result.
            view.tag = source
            if (placeholderRes != 0) view.setImageResource(placeholderRes)
            if (source.isNullOrEmpty()) return
            val cached = if (cacheEnabled) synchronized(cache) { cache[source] } else null
            if (cached != null) {
                view.setImageBitmap(cached)
                onLoaded?.invoke(view.drawable)
                return
            }
            executor.execute {
                val bitmap = try {
                    decode(source)
                } catch (e: Exception) {
                    null
                } ?: return@execute
                if (cacheEnabled) synchronized(cache) { cache[source] = bitmap }
                mainHandler.post {
                    if (view.tag == source) {
                        view.setImageBitmap(bitmap)
                        onLoaded?.invoke(view.drawable)
                    }
                }
            }
        }
    }

    private fun decode(source: String): Bitmap? = when {
        source.startsWith("http://") || source.startsWith("https://") ->
            URL(source).openStream().use { BitmapFactory.decodeStream(it) }
        // local files are absolute (under the app's files dir); a relative path is on the CDN
        cdnClient != null && !source.startsWith("/") && !source.startsWith("file://") ->
            runBlocking { cdnClient.get().requestStream(source) }.use { BitmapFactory.decodeStream(it.byteStream()) }
        else -> BitmapFactory.decodeFile(File(source.removePrefix("file://")).path)
    }
}
