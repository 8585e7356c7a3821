package image.loader

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import okhttp3.Call

/**
 * requestFactory is nullable, so callers must handle a holder that has no loader.
 */
interface ImageLoaderHolder {
    val requestFactory: ImageLoader2?

    /**
     * Platform services available to the image loader
     */
    interface LoaderDependencies {
        val context: Context
        val resourceFetcher: OkHttpProvider
    }

    interface OkHttpProvider {
        fun fetch(pin: String?): Call
    }

    interface ImageLoader2 {
        /**
         * Initializes the loader.
         */
        fun init()

        fun newRequest(animated: Boolean): ImageRequest

        /**
         * Builder methods return ImageRequest so calls can be chained; into() ends the chain and
         * returns nothing.
         */
        interface ImageRequest {
            fun reset(): ImageRequest
            fun setAnimated(animated: Boolean): ImageRequest

            /**
             * Enables or disables the cache.
             */
            fun setCacheEnabled(cacheEnabled: Boolean): ImageRequest
            /** Sets a placeholder image from a resource ID.
             */
            fun placeholder(resId: Int): ImageRequest

            fun skipMemory(): ImageRequest
            fun listener(function: (Drawable?) -> Unit) : ImageRequest

            /**
             * Loads the image into [view].
             */
            fun into(view: ImageView)
            fun load(model: Any?): ImageRequest
        }
    }
}
