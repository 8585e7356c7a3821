package com.garvolor.image_loader.api

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes

/**
 * The image loader module's API: the loader the screens and list cells draw pictures with.
 */
interface ImageLoaderApi {

    val imageLoader: IImageLoader

    /**
     * Starts image requests. [request] takes whether the source is remote (a URL on the content
     * server or CDN) rather than a local file.
     */
    interface IImageLoader {
        fun request(isRemote: Boolean = true): IImageRequest

        /** Loads the picture at [path] into the loader's cache ahead of use; fails if it can't be read. */
        fun preload(path: String, priority: ImageLoadPriority): Result<Unit>
    }

    /**
     * One image request; the builder calls return the request so they chain, [into] ends it.
     */
    interface IImageRequest {
        fun load(model: Any?): IImageRequest
        fun placeholder(@DrawableRes resId: Int): IImageRequest
        fun fadeIn(enabled: Boolean): IImageRequest
        fun skipFade(skip: Boolean): IImageRequest
        fun disableCache(): IImageRequest
        /** Only loads from the configured content host when [enforce] is set. */
        fun enforceSourceHost(enforce: Boolean): IImageRequest
        /** [callback] receives the drawable once it is set on the view. */
        fun onLoaded(callback: (Drawable?) -> Unit): IImageRequest
        fun into(view: ImageView)
    }
}
