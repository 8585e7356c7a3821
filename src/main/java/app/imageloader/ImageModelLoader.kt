/*
 * Glide model loader that accepts every ImageLoaderUrl whatever the size or options, and pairs the
 * URL, used as the cache key, with a new HttpStreamFetcher that shares the injected OkHttp
 * provider.
 */
package app.imageloader

import app.imageloader.holder.ImageLoaderHolder.OkHttpProvider
import com.bumptech.glide.load.model.ModelLoader
import java.io.InputStream

class ImageModelLoader(private val httpClient: OkHttpProvider) : ModelLoader<ImageLoaderUrl, InputStream> {
    override fun handles(model: ImageLoaderUrl): Boolean = true

    override fun buildLoadData(model: ImageLoaderUrl, width: Int, height: Int, options: com.bumptech.glide.load.Options): ModelLoader.LoadData<InputStream>? {
        return ModelLoader.LoadData(model, HttpStreamFetcher(httpClient, model))
    }
}
