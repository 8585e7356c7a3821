/*
 * Builds the image-loading chain in Toothpick. A CdnClient feeds the HTTP client provider, and
 * that client feeds a lazily created ImageLoaderApi, whose imageLoader is served as IImageLoader.
 * IImageLoader2 is served as the very same object. The init block registers the three bindings.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.cdn.api.CdnClient

import javax.inject.Inject
import javax.inject.Provider

import toothpick.config.Module

import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader
import imageloader.IImageLoader2
import com.garvolor.image_loader.api.ImageLoaderApi
import imageloader.ImageLoaderHttpClient

class ImageLoaderApiModule : Module() {

    class ImageLoaderApiHttpClientProvider
        @Inject
        constructor(
            val cdnClient: CdnClient,
        ) : Provider<ImageLoaderHttpClient> {

            override fun get(): ImageLoaderHttpClient {
                // The client is built from this provider itself rather than from cdnClient
                // directly, so the CdnClient it can reach is this provider's public cdnClient
                // property.
                return RouterWatcher(this)
            }
        }

    class ImageLoaderApiProvider
        @Inject
        constructor(
            val httpClient: ImageLoaderHttpClient,
        ) : Provider<IImageLoader> {

            // Created on the first get() and reused afterwards, so repeated calls on one provider
            // return the same imageLoader.
            val lazyImageLoaderApi: Lazy<ImageLoaderApi> = lazy {
                createImageLoaderApi(httpClient)
            }

            override fun get(): IImageLoader {
                return lazyImageLoaderApi.value.imageLoader
            }
        }

    class ImageLoader2Provider
        @Inject
        constructor(
            val imageLoader: IImageLoader,
        ) : Provider<IImageLoader2> {

            override fun get(): IImageLoader2 {
                // This compiles only because IImageLoader is a subtype of IImageLoader2. No
                // wrapper is created.
                return imageLoader
            }
        }

    init {
        bind(ImageLoaderHttpClient::class.java).toProvider(ImageLoaderApiHttpClientProvider::class.java).singleton()
        bind(IImageLoader::class.java).toProvider(ImageLoaderApiProvider::class.java).singleton()
        bind(IImageLoader2::class.java).toProvider(ImageLoader2Provider::class.java)
    }
}
