/*
 * Holds a set of banner views that slides down into place and cycles them every 5000 ms. It does
 * this by posting `rotateRunnable` on `rotationHandler`, and the handler is cancelled on hide,
 * detach, focus loss and visibility loss. `show` called before any banners exist only records
 * `pendingShow`. Whether the banner is shown and the current position are saved in a Bundle and
 * restored on recreation.
 */
package com.garvolor.colorbynumber.ui.gallery.ui.banner

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader
import app.gallery.banner.BannerRefreshTask
import app.gallery.banner.BannerSlideAnimator
import app.gallery.banner.BaseBannerView
import app.home.model.ItemUi

import java.util.concurrent.atomic.AtomicInteger

class GalleryBannerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    /**
     * Advances the position, then slides up by its own height over 100 ms. If it is already fully
     * up, no slide runs and `doOnEnd` is never called. Rotation is then stopped.
     */
    fun hide(doOnEnd: () -> Unit = {}) {
        advanceBanner()
        if (translationY != -height.toFloat()) {
            slideAnimator.slide(
                this, 0F, -height.toFloat(),
                100L,
                doOnEnd
            )
        }
        isRotating = false
        rotationHandler?.removeCallbacksAndMessages(null)
    }

    var onBannerShownListener: ((banner: ItemUi.InfoSystemUi) -> Unit)? = null
    var onBannerClickListener: ((banner: ItemUi.InfoSystemUi) -> Unit)? = null

    var imageLoader: IImageLoader? = null
        private set

    var activeBanner: BaseBannerView? = null

    var pendingShow = false
    var isRotating = false
    /**
     * Wraps to 0 at the end: with 3 banners, 2 becomes 3 and is reset to 0; with no banners every
     * advance resets to 0.
     */
    var currentPosition = AtomicInteger(0)
    var banners = ArrayList<BaseBannerView>()
    var slideAnimator = BannerSlideAnimator()

    fun advanceBanner() {
        currentPosition.incrementAndGet().also {
            if (it >= banners.size) {
                currentPosition.set(0)
            }
        }
    }

    fun showActiveBanner() {
        // Deferred with post. Only the active banner gets the click handler; every other banner is
        // set to GONE and loses its click listener.
        post {
            activeBanner?.also {
                it.bindClickListener {
                    onBannerClickListener?.invoke(it)
                }
            }
            banners.forEach { banner ->
                if (banner != activeBanner) {
                    banner.visibility = View.GONE
                    banner.setOnClickListener(null)
                }
            }
        }
    }

    fun show() {
        // Cleared so a later onSizeChanged no longer moves the view up out of sight.
        isFirstLayout = false
        if (banners.isEmpty()) {
            pendingShow = true
            return
        }
        showActiveBanner()
        translationY = 0F
        startRotation()
    }

    fun startRotation() {
        if (banners.isEmpty()) return
        isRotating = true
        scheduleNextRotation()
    }

    fun scheduleNextRotation() {
        // Removing callbacks first keeps only one rotation pending at a time.
        rotationHandler?.removeCallbacksAndMessages(null)
        rotationHandler?.postDelayed(rotateRunnable, 5000L)
    }

    /**
     * True until the first non-zero height or a show(); while true, the saved state reports the
     * banner as not shown.
     */
    private var isFirstLayout = true

    var rotationHandler: Handler? = Handler()
    override fun onDetachedFromWindow() {
        rotationHandler?.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    private val rotateRunnable: Runnable = BannerRefreshTask(this)

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            // The keys must match those written in onSaveInstanceState.
            super.onRestoreInstanceState(state.getParcelable("ARG_SUPER_SATE"))
            if (state.getBoolean("ARG_SHOW_BANNER", false)) {
                show()
            }
            currentPosition.set(state.getInt("ARG_CURRENT_POSITION", 0))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? = Bundle().apply {
        putParcelable("ARG_SUPER_SATE", super.onSaveInstanceState())
        putInt("ARG_CURRENT_POSITION", currentPosition.get())
        // Shown: asked for while there were no banners, or slid into place over its banners.
        putBoolean("ARG_SHOW_BANNER", pendingShow || (banners.isNotEmpty() && !isFirstLayout && translationY == 0F))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The first non-zero height hides the view above itself: h = 200 gives translationY -200.
        if (isFirstLayout && h != 0) {
            translationY = -h.toFloat()
            isFirstLayout = false
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Gaining focus requeues a rotation without checking isRotating; losing focus cancels any
        // pending one.
        if (hasWindowFocus) {
            scheduleNextRotation()
        } else {
            rotationHandler?.removeCallbacksAndMessages(null)
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // The rotation stops while the banner is not shown (its tab hidden); shown again, it is queued again.
        if (isShown) scheduleNextRotation()
    }

    fun setImageLoader(loader: IImageLoader) {
        // Stored and passed to each banner already in the list.
        imageLoader = loader
        banners.forEach {
            it.setImageLoader(loader)
        }
    }
}
