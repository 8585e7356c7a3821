/*
 * Implements ImageLoader2 on top of Glide. init prepends the ImageLoaderUrl loader to Glide's
 * registry so it is tried before the built-in loaders for that model; it has to run before any
 * URL-keyed request. newRequest returns a fresh builder whose setters only record options and
 * return the builder for chaining. into then turns those options into a Glide request for the
 * view. String models are wrapped in ImageLoaderUrl only when the URL key flag is set; otherwise
 * every model goes straight to Glide's default loaders.
 */
package app.imageloader

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.imageloader.holder.ImageLoaderHolder.ImageLoader2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import java.io.InputStream

class ImageRequestFactory(
    private val context: Context,
    private val factory: ImageModelLoaderFactory,
) : ImageLoader2 {
    override fun newRequest(
        isUrlKeyEnabled: Boolean,
    ): ImageLoader2.ImageRequest =
        GlideRequestBuilder(context, isUrlKeyEnabled)

    override fun init() {
        Glide.get(context)
            .registry
            .prepend(
                ImageLoaderUrl::class.java,
                InputStream::class.java,
                factory
            )
    }

    internal class GlideRequestBuilder(
        private val context: Context,
        private val isUrlKeyEnabled: Boolean,
    ) : ImageLoader2.ImageRequest {

        private var tag: Any? = null
        private var skipMemoryCache = false
        private var dontTransition = false
        /**
         * null and false both leave Glide's default transition in place; only true applies the
         * cross fade in into.
         */
        private var forceAnimation: Boolean? = null
        private var resourceReadyCallback: ((Drawable) -> Unit)? = null
        /**
         * -1 means no placeholder; into applies any value of 0 or more as a resource id.
         */
        private var placeholderResId = -1
        /**
         * The default true leaves the view alone while loading; false shows the view's current
         * drawable as the placeholder.
         */
        private var keepCurrentDrawable = true


        override fun skipMemoryCache(): ImageLoader2.ImageRequest {
            skipMemoryCache = true;
            // into reads dontTransition only to choose the disk cache strategy, so skipping the
            // memory cache also switches the disk cache to NONE.
            dontTransition = skipMemoryCache
            return this
        }

        override fun keepCurrentDrawable(keepCurrentDrawable: Boolean): ImageLoader2.ImageRequest {
            this.keepCurrentDrawable = keepCurrentDrawable
            return this
        }

        override fun placeholder(resId: Int): ImageLoader2.ImageRequest {
            placeholderResId = resId;
            return this
        }

        override fun onResourceReady(resourceReadyCallback: (resource: Drawable) -> Unit): ImageLoader2.ImageRequest {
            this.resourceReadyCallback = resourceReadyCallback
            return this
        }

        override fun forceAnimation(animated: Boolean): ImageLoader2.ImageRequest {
            forceAnimation = animated
            return this
        }

        override fun load(input: Any?): ImageLoader2.ImageRequest {
            // Only records the model; nothing is loaded until into.
            tag = input
            return this
        }

        override fun dontTransition(): ImageLoader2.ImageRequest {
            dontTransition = true
            return this
        }

        override fun into(view: ImageView) {
            var model = tag
            // String models go through the custom loader only when the URL key is enabled
            model = (model as? String)?.takeIf { isUrlKeyEnabled }?.let {
                ImageLoaderUrl(it)
            } ?: model
            val request = Glide.with(context)
                .load(model)
            if (placeholderResId >= 0) {
                request.placeholder(placeholderResId)
            }
            if (forceAnimation == true) {
                // The new image fades in over 300 ms, and because cross fade is disabled on the
                // factory, the previous drawable is not faded out beneath it.
                request.transition(
                    DrawableTransitionOptions.withCrossFade(
                        DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(false).build()
                    )
                )
            }
            if (!keepCurrentDrawable) {
                // Runs after the resource placeholder, so when both are set the view's current
                // drawable replaces the resource. view.drawable may be null if the view shows
                // nothing yet.
                request.placeholder(view.drawable)
            }
            request.apply(
                RequestOptions()
                    .skipMemoryCache(skipMemoryCache)
                    .diskCacheStrategy(
                        if (dontTransition) {
                            DiskCacheStrategy.NONE
                        } else {
                            DiskCacheStrategy.ALL
                        }
                    )
            ).apply(
                RequestOptions()
                    .format(DecodeFormat.PREFER_ARGB_8888)
            ).fitCenter()
                .listener(object: RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean,
                ): Boolean = false

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean,
                ): Boolean {
                    // This runs before Glide hands the drawable to the view, because returning
                    // false lets Glide go on to the target afterwards.
                    resource?.let { resourceReadyCallback?.invoke(it) }
                    return false
                }

            }).into(view)
        }
    }
}
