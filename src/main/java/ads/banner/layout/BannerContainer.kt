/*
 * Wraps an ad view in two nested FrameLayouts inside a given parent ViewGroup and reports the
 * parent's visibility changes to a foreground listener. setListener accepts the ad, and for an
 * AdViewImpl it calls divideBanner. divideBanner rebuilds the parent's children only once the
 * parent has finished layout; otherwise it defers to an AdLayoutListener. The outer layout fills
 * the parent, while the inner one is sized from the ad and placed by position and alignment, and
 * side positions rotate it by -90 degrees and shift it along X. The constructor registers a global
 * layout listener that stays until stop is called, and setActive toggles the outer layout's
 * visibility through an observed flag.
 */
package ads.banner.layout

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import app.ads.view.AdViewImpl
import app.ads.events.BannerHost
import app.ads.events.ForegroundListener
import ads.view.BannerController.BannerAlignment
import ads.view.BannerController.BannerPosition
import kotlin.math.roundToInt
import ads.timer.BannerSource
import ads.timer.Size
import ads.timer.TimerMarker
import app.ui.dpToPx
import app.ui.removeFromParent
import kotlin.properties.Delegates

internal open class BannerContainer(
    val position: BannerPosition,
    val alignment: BannerAlignment,
    val parentContainer: ViewGroup,
    placementName: String?
) : BannerHost, BannerSource, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Parent visibility cached at construction, so onGlobalLayout can report only real transitions
     * rather than every layout pass.
     */
    private var visible = parentContainer.visibility == View.VISIBLE
    private var ad: TimerMarker? = null
    private var listener: ForegroundListener? = null
    var bannerLayout: FrameLayout? = null

    /**
     * Starts true, so the banner is hidden until setActive(false). The observer touches
     * bannerLayout only when the value changes: false maps to VISIBLE and true to GONE. While
     * bannerLayout is null nothing is applied, and divideBanner reads isBannerHidden when it sets
     * the new wrapper's visibility.
     */
    private var shouldHideBannerView: Boolean by Delegates.observable(true) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            bannerLayout?.visibility = if (!newValue) View.VISIBLE else View.GONE
        }
    }

    init {
        // Registered from the constructor, so the tree observer keeps a reference to this
        // container until stop removes it.
        parentContainer.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun setListener(ad: TimerMarker?) {
        // Any other ad, including null, tears down the current wrapper by detaching it from its
        // parent and clearing bannerLayout.
        if (ad is AdViewImpl) {
            this.ad = ad

            divideBanner(ad)
        } else {
            bannerLayout?.let {
                it.removeFromParent()
                bannerLayout = null
            }
        }
    }

    /**
     * Reports the pixel size of the hosting window's decor view; returns null when the parent's
     * context is not an Activity or has no window or decor view.
     */
    override fun getBanner(): Size? =
        (parentContainer.context as? Activity)?.window?.decorView
            ?.let { Size(width = it.width, height = it.height) }

    override fun getBannerPosition(): BannerPosition {
        return position
    }

    override fun isVisible(): Boolean {
        return parentContainer.visibility == View.VISIBLE
    }

    /**
     * Called on every layout pass of the tree. The xor is true only when the current visibility
     * differs from the cache; for example, cached true with the parent now GONE updates the cache
     * and sends false.
     */
    override fun onGlobalLayout() {
        if (visible xor (parentContainer.visibility == View.VISIBLE)) {
            visible = parentContainer.visibility == View.VISIBLE
            listener?.onForegroundChanged(visible)
        }
    }

    /**
     * Drops the listener and unregisters from the tree observer, so later visibility changes go
     * unreported.
     */
    override fun stop() {
        listener = null
        parentContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    override fun setActive(active: Boolean) {
        // Passing true sets the hide flag, which makes bannerLayout GONE; passing false makes it
        // VISIBLE.
        shouldHideBannerView = active
    }

    private fun divideBanner(ad: AdViewImpl) {
        // Measured sizes are read below, so the wrapper is built only once the parent has a
        // finished layout with no pending request. Otherwise an AdLayoutListener is attached with
        // this container and the ad.
        if (parentContainer.isLaidOut && !parentContainer.isLayoutRequested) {
            // Clears whatever the parent held, including an earlier wrapper, so the new wrapper
            // replaces it.
            parentContainer.removeAllViews()

            // Clipping is turned off on the parent, the outer layout and the ad view, so the
            // rotated and translated inner layout can draw beyond its bounds.
            parentContainer.clipChildren = false
            parentContainer.clipToPadding = false

            val topLayout = FrameLayout(parentContainer.context).apply {
                // Starts INVISIBLE so the unpositioned ad is not drawn; its real visibility is set
                // once the inner layout's geometry is applied.
                visibility = View.INVISIBLE

                clipChildren = false
                clipToPadding = false

                layoutParams = when (position) {
                    BannerPosition.TOP, BannerPosition.BOTTOM -> {
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                    }

                    // Width and height are swapped from the parent's measured size; for example, a
                    // 1080x1920 parent gives a 1920x1080 layout.
                    BannerPosition.LEFT, BannerPosition.RIGHT -> {
                        FrameLayout.LayoutParams(
                            parentContainer.measuredHeight,
                            parentContainer.measuredWidth,
                            Gravity.START or Gravity.CENTER_VERTICAL
                        )
                    }
                }
            }

            val notImportantLayout = FrameLayout(parentContainer.context).apply {
                clipChildren = true
                clipToPadding = false

                // Uses a fixed size only when both ad dimensions are known, converted from dp to
                // px and rounded; for example, 320 dp at density 2 becomes 640 px. Otherwise it
                // uses WRAP_CONTENT.
                layoutParams = if (ad.width != null && ad.height != null) {
                    FrameLayout.LayoutParams(
                        context.dpToPx(ad.width).roundToInt(),
                        context.dpToPx(ad.height).roundToInt(),
                        when (alignment) {
                            // INNER places a TOP ad at the bottom of the area and a BOTTOM ad at
                            // the top, and OUTER does the reverse. Side positions are centered
                            // here and placed by the translation below.
                            BannerAlignment.INNER -> when (position) {
                                BannerPosition.TOP -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                                BannerPosition.BOTTOM -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
                                BannerPosition.LEFT,
                                BannerPosition.RIGHT -> Gravity.CENTER
                            }

                            BannerAlignment.OUTER -> when (position) {
                                BannerPosition.TOP -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
                                BannerPosition.BOTTOM -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                                BannerPosition.LEFT,
                                BannerPosition.RIGHT -> Gravity.CENTER
                            }

                            BannerAlignment.CENTER -> Gravity.CENTER
                        }
                    )
                } else {
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        when (alignment) {
                            BannerAlignment.INNER ->
                                when (position) {
                                    BannerPosition.TOP -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                                    BannerPosition.BOTTOM -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
                                    BannerPosition.LEFT,
                                    BannerPosition.RIGHT -> Gravity.CENTER
                                }

                            BannerAlignment.OUTER ->
                                when (position) {
                                    BannerPosition.TOP -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
                                    BannerPosition.BOTTOM -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                                    BannerPosition.LEFT,
                                    BannerPosition.RIGHT -> Gravity.CENTER
                                }

                            BannerAlignment.CENTER ->
                                Gravity.CENTER
                        }
                    )
                }

                // A view can have only one parent and addView throws if it still has one, so the
                // ad view is first detached from any earlier wrapper.
                ad.view.removeFromParent()
                (ad.view as? ViewGroup)?.also { layout ->
                    layout.clipChildren = false
                    layout.clipToPadding = false
                }
                addView(ad.view)
            }

            // If the inner layout already has a finished layout, its geometry is applied now.
            // Otherwise an AdPivotListener is attached to it as a layout change listener, with
            // both layouts, this container and the ad.
            if (notImportantLayout.isLaidOut && !notImportantLayout.isLayoutRequested) {
                topLayout.visibility = if (!isBannerHidden()) View.VISIBLE else View.GONE

                when (position) {
                    // Side banners are laid out horizontally, then rotated and shifted to their edge.
                    BannerPosition.LEFT, BannerPosition.RIGHT -> {
                        // The pivot sits at the inner layout's center, so the -90 degree rotation
                        // keeps that center fixed and swaps its visual width and height.
                        notImportantLayout.pivotX = notImportantLayout.measuredWidth / 2f
                        notImportantLayout.pivotY = notImportantLayout.measuredHeight.toFloat() / 2f

                        // Half the outer width minus half the inner height; for example, 1920/2 -
                        // 100/2 = 910.
                        val notImportantLayoutPivotRaw = topLayout.measuredWidth / 2f
                        val inflatedNotImportantLayoutPivotRaw =
                            (notImportantLayout.measuredHeight.toFloat() / 2f)
                        val notImportantLayoutPivot =
                            notImportantLayoutPivotRaw - inflatedNotImportantLayoutPivotRaw

                        // doubleTranslationX is the parent width minus the rotated banner's
                        // thickness, for example 1080 - 100 = 980. singleTranslationX is half the
                        // parent width by integer division, for example 540.
                        val doubleTranslationX =
                            (parentContainer.measuredWidth - notImportantLayout.measuredHeight).toFloat()
                        val singleTranslationX =
                            (parentContainer.measuredWidth / 2).toFloat()

                        // With the numbers above, INNER LEFT gives 980 - 910 = 70, OUTER LEFT
                        // gives -910 and CENTER gives 540 - 910 = -370.
                        notImportantLayout.translationX = when (alignment) {
                            BannerAlignment.INNER -> {
                                when (position) {
                                    BannerPosition.LEFT -> doubleTranslationX - notImportantLayoutPivot
                                    BannerPosition.RIGHT -> 0f - notImportantLayoutPivot
                                    BannerPosition.TOP -> 0f
                                    BannerPosition.BOTTOM -> 0f
                                }
                            }

                            BannerAlignment.OUTER -> {
                                when (position) {
                                    BannerPosition.LEFT -> 0f - notImportantLayoutPivot
                                    BannerPosition.RIGHT -> doubleTranslationX - notImportantLayoutPivot

                                    BannerPosition.TOP, BannerPosition.BOTTOM -> 0f
                                }
                            }

                            BannerAlignment.CENTER -> {
                                when (position) {
                                    BannerPosition.LEFT, BannerPosition.RIGHT ->
                                        singleTranslationX - notImportantLayoutPivot

                                    BannerPosition.TOP, BannerPosition.BOTTOM ->
                                        singleTranslationX - notImportantLayoutPivot
                                }
                            }
                        }

                        notImportantLayout.rotation = -90f
                    }

                    else -> Unit
                }
            } else {
                notImportantLayout.addOnLayoutChangeListener(
                    AdPivotListener(
                        topLayout,
                        notImportantLayout,
                        this,
                        ad
                    )
                )
            }

            // The inner layout joins the outer one before the outer one joins the parent. The
            // posted ForceLayoutRunnable then runs from the parent's message queue after this call
            // returns.
            topLayout.addView(notImportantLayout)

            parentContainer.addView(topLayout)
            parentContainer.post(ForceLayoutRunnable(this, ad))

            // Stored last, so later setActive calls and a non-AdViewImpl setListener act on this
            // new wrapper.
            bannerLayout = topLayout
        } else {
            parentContainer.addOnLayoutChangeListener(AdLayoutListener(this, ad))
        }
    }

    /**
     * Open so subclasses can change what divideBanner uses for the wrapper's initial visibility;
     * by default it returns the observed hide flag.
     */
    open fun isBannerHidden(): Boolean = shouldHideBannerView
}
