/*
 * Shows a row of header pages that snap one per page and can advance on their own after a delay.
 * Init pads both sides so the neighbouring pages stay partly visible, and attaches a page snap
 * helper and a margin decoration. All scheduling goes through one Handler. Each resume clears
 * whatever is pending and posts the auto-scroll step again after autoScrollInterval ms; this
 * happens on attach, on regaining window focus, on a new adapter and whenever scrolling comes to
 * rest. Any scroll movement or detach clears the pending step. At rest, the snapped page becomes
 * shownPosition and is reported to the header-shown listener, while the height is fixed once from
 * the tallest measured page.
 */
package com.garvolor.colorbynumber.ui.gallery.ui.slider

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.gallery.slider.PageMarginDecoration
import app.ui.gallery.slider.PageSnapHelper
import app.ui.gallery.slider.SliderAutoScroll
import com.garvolor.colorbynumber.oilpainting.R

class SliderRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {

    /**
     * Holds only auto-scroll callbacks, so removeCallbacksAndMessages(null) on it cancels exactly
     * the pending step.
     */
    private val handler = Handler()
    private val autoScrollRunnable = SliderAutoScroll(this)

    /**
     * -1 means no page has settled yet; scrollToShownPosition does nothing until one has.
     */
    private var shownPosition = -1
    private var onHeaderShownListener: ((Int) -> Unit)? = null

    /**
     * Delay in milliseconds between coming to rest and the next auto-scroll step.
     */
    var autoScrollInterval: Long = 10_000L
    var isAutoScrollEnabled: Boolean = true

    /**
     * -1 until the first non-exact measure; after that, onMeasure always uses this exact height
     * spec.
     */
    var cachedHeightSpec = -1

    val snapHelper = PageSnapHelper()

    init {

        val dm = DisplayMetrics()
        val wm: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(dm)

        val width = dm.widthPixels
        val height = dm.heightPixels

        clipToPadding = false

        val padding = context.resources.getDimensionPixelSize(R.dimen.header_page_margin)

        // Side padding leaves the neighbouring pages partly visible
        val paddingStart = if (context.resources.getBoolean(R.bool.is_tablet)) {
            // On tablets the inset depends on orientation. For example, a portrait width of 1200
            // with a margin of 16 gives 16 + 171 = 187 px, and a landscape width of 1920 gives 426
            // px.
            if(width < height) (padding + (width / 7f)).toInt()
            else (width / 4.5f).toInt()
        } else {
            context.resources.getDimensionPixelSize(R.dimen.header_min_page_visible) + padding
        }

        setPadding(paddingStart, padding, paddingStart, 0)

        snapHelper.attachToRecyclerView(this)

        addItemDecoration(PageMarginDecoration(context))

    }

    private fun resumeAutoScroll() {
        if (isAutoScrollEnabled) {
            // The work is deferred to the view's queue, and clearing first leaves one scheduled
            // step rather than piling up a new one on each call.
            post {
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(autoScrollRunnable, autoScrollInterval)
            }
        }
    }

    /**
     * Cancels the pending step and jumps, unanimated, back to the last settled page. It only does
     * this when auto-scroll is enabled.
     */
    fun scrollToShownPosition() {
        if (isAutoScrollEnabled) {
            post {
                handler.removeCallbacksAndMessages(null)
                if (shownPosition != -1) {
                    stopScroll()

                    val layoutManager = layoutManager
                    if (layoutManager != null) {
                        layoutManager.scrollToPosition(shownPosition)
                    }
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        resumeAutoScroll()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacksAndMessages(null)
        // Returns the row to its last settled page so that it does not reattach partway through a
        // step.
        scrollToShownPosition()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val width = MeasureSpec.getSize(widthSpec)
        val hMode = MeasureSpec.getMode(heightSpec)

        // Without an exact height, size the slider once to its tallest page
        if (hMode == MeasureSpec.UNSPECIFIED || hMode == MeasureSpec.AT_MOST) {
            // The first super pass lays out the children, so the pages measured below are the
            // attached ones.
            super.onMeasure(widthSpec, heightSpec)
            // Each page is measured at the content width inside the horizontal padding, with its
            // height left free.
            val childWidth = MeasureSpec.makeMeasureSpec(width - paddingLeft - paddingRight, MeasureSpec.EXACTLY)

            var maxHeight = 0

            for (i in 0 until childCount) {
                val child = getChildAt(i)
                child.measure(childWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                if (child.measuredHeight > maxHeight) {
                    maxHeight = child.measuredHeight
                }
            }

            if(cachedHeightSpec == -1) {
                // The height is padding plus the tallest page. For example, 16 + 0 + 300 gives an
                // exact 316. It is computed only once, so pages bound later cannot change it.
                cachedHeightSpec = MeasureSpec.makeMeasureSpec(paddingTop + paddingBottom + maxHeight, MeasureSpec.EXACTLY)
            }
        }
        super.onMeasure(widthSpec, if (cachedHeightSpec == -1) heightSpec else cachedHeightSpec)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        // Only at rest does the snapped page count as shown. The listener is called once per
        // change, before the new value is stored.
        if (state == SCROLL_STATE_IDLE) {
            val position = snapHelper.getSnapPosition()

            if (shownPosition != position) {
                onHeaderShownListener?.invoke(position)
                shownPosition = position
            }

            resumeAutoScroll()
        }
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        if (dx != 0 || dy != 0) {
            // Any real movement, whether by the user or by an auto-scroll step, cancels the
            // pending step. The timer restarts when the scroll state is idle again.
            handler.removeCallbacksAndMessages(null)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Copies the new size into the layout params, which pins the view to the size it was
        // given.
        val lp = getLayoutParams()
        lp.width = w
        lp.height = h
        setLayoutParams(lp)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) {
            resumeAutoScroll()
        } else {
            scrollToShownPosition()
        }
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        resumeAutoScroll()
    }

    /** Arms the next auto-scroll step (when enabled). */
    fun startAutoScroll() = resumeAutoScroll()

    /**
     * Keeps only one listener, and each call replaces the previous one.
     */
    fun setOnHeaderShown(listener: (Int) -> Unit) {
        onHeaderShownListener = listener
    }
}
