/*
 * Factory that Glide calls to create the loader registered for ImageLoaderUrl to InputStream. Each
 * build returns a new ImageModelLoader over the same provider and ignores the multi-factory;
 * teardown has nothing to release.
 */
package app.imageloader

import app.imageloader.holder.ImageLoaderHolder.OkHttpProvider
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

class ImageModelLoaderFactory(private val httpClient: OkHttpProvider) : ModelLoaderFactory<ImageLoaderUrl, InputStream> {
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ImageLoaderUrl, InputStream> {
        return ImageModelLoader(httpClient)
    }

    override fun teardown() = Unit
}
