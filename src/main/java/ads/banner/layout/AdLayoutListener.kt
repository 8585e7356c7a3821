/*
 * Rebuilds a banner placement's views after the placement's parent has been laid out, so the
 * parent's measured size can drive frame sizes. The ad view goes into an inner FrameLayout, sized
 * and aligned from the placement, and that frame goes into an outer frame added to the parent.
 * Side banners are then rotated and shifted, either at once or later by ContainerLayoutListener
 * once the inner frame has been measured. A posted ForceLayoutRunnable then forces a fresh layout
 * pass.
 */
package ads.banner.layout

import ads.view.BannerController
import android.view.Gravity
import android.view.View
import android.view.View.OnLayoutChangeListener
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads.view.AdViewImpl
import app.ui.dpToPx
import app.ui.removeFromParent
import kotlin.math.roundToInt

internal class AdLayoutListener(
    private val placement: BannerContainer,
    private val spec: AdViewImpl
) : OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Unregistering first makes the rebuild one-shot; otherwise every later layout change of
        // the view would clear and rebuild the banner again.
        view.removeOnLayoutChangeListener(this)
        placement.parentContainer.removeAllViews()

        // Clipping is off for the parent, the outer frame and the ad view so a rotated or shifted
        // banner can draw outside its own bounds; only the inner frame clips.
        placement.parentContainer.clipChildren = false
        placement.parentContainer.clipToPadding = false

        val containerFrame = FrameLayout(placement.parentContainer.context).apply {
            // The outer frame still takes part in layout but is not drawn until the positioning
            // step sets it to VISIBLE or GONE, so the banner never shows in its unrotated place.
            visibility = View.INVISIBLE
            clipChildren = false
            clipToPadding = false

            layoutParams = when (placement.position) {
                BannerController.BannerPosition.TOP,
                BannerController.BannerPosition.BOTTOM -> {
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                }

                BannerController.BannerPosition.LEFT,
                BannerController.BannerPosition.RIGHT -> {
                    // Width and height are swapped: a 400 x 800 px parent gives an 800 x 400
                    // frame, so a horizontal banner laid out in it fits along the parent's height
                    // once turned.
                    FrameLayout.LayoutParams(
                        placement.parentContainer.measuredHeight,
                        placement.parentContainer.measuredWidth,
                        Gravity.START or Gravity.CENTER_VERTICAL
                    )
                }
            }
        }

        val layout = FrameLayout(placement.parentContainer.context).apply {
            clipChildren = true
            clipToPadding = false
            // INNER puts a TOP banner at the frame's bottom and a BOTTOM banner at its top, OUTER
            // uses the matching edge, and CENTER and every side placement centre it.
            val bannerGravity = when (placement.alignment) {
                BannerController.BannerAlignment.INNER -> {
                    when (placement.position) {
                        BannerController.BannerPosition.TOP -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                        BannerController.BannerPosition.BOTTOM -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        BannerController.BannerPosition.LEFT,
                        BannerController.BannerPosition.RIGHT -> Gravity.CENTER
                    }
                }

                BannerController.BannerAlignment.OUTER -> {
                    when (placement.position) {
                        BannerController.BannerPosition.TOP -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
                        BannerController.BannerPosition.BOTTOM -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                        BannerController.BannerPosition.LEFT,
                        BannerController.BannerPosition.RIGHT -> Gravity.CENTER
                    }
                }

                BannerController.BannerAlignment.CENTER -> {
                    Gravity.CENTER
                }
            }
            // A fixed size is used only when both dimensions are given
            layoutParams = if (spec.width != null && spec.height != null) {
                // The dp sizes are converted to pixels and rounded to whole pixels.
                FrameLayout.LayoutParams(
                    context.dpToPx(spec.width).roundToInt(),
                    context.dpToPx(spec.height).roundToInt(),
                    bannerGravity
                )
            } else {
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    bannerGravity
                )
            }
        }

        // A view that still has a parent cannot be added to another ViewGroup.
        spec.view.removeFromParent()
        (spec.view as? ViewGroup)?.apply {
            clipChildren = false
            clipToPadding = false
        }
        layout.addView(spec.view)

        // Positioning needs measured sizes, so it runs now only if the inner frame is laid out
        // with no pending layout request; otherwise ContainerLayoutListener repeats the same work
        // after the frame's next layout.
        when (layout.isLaidOut && layout.isLayoutRequested.not()) {
            true -> {
                // A hidden placement becomes GONE and takes no space.
                containerFrame.visibility =
                    if (placement.isBannerHidden()) View.GONE else View.VISIBLE
                when (placement.position) {
                    BannerController.BannerPosition.TOP,
                    BannerController.BannerPosition.BOTTOM -> {

                    }

                    // Side banners are rotated by -90 degrees around their centre
                    BannerController.BannerPosition.LEFT,
                    BannerController.BannerPosition.RIGHT -> {
                        // Pivoting at the centre keeps the rotated banner centred where gravity
                        // put it, the middle of the outer frame.
                        layout.pivotX = layout.measuredWidth.toFloat() / 2f
                        layout.pivotY = layout.measuredHeight.toFloat() / 2f
                        // Distance from the outer frame's left edge to the rotated banner's visual
                        // left edge, whose visible width is the inner frame's height; subtracting
                        // it moves that edge to x = 0.
                        val translationValue =
                            containerFrame.measuredWidth.toFloat() / 2f -
                                    layout.measuredHeight.toFloat() / 2f
                        val translationValue2 = placement.parentContainer.measuredWidth.toFloat() - layout.measuredHeight
                        // Integer division: an odd width such as 401 gives 200.
                        val maximumTranslationValue = (placement.parentContainer.measuredWidth / 2)
                        layout.translationX = when (placement.alignment) {
                            BannerController.BannerAlignment.INNER -> {
                                when (placement.position) {
                                    // Worked: parent 400 wide, outer frame 800 wide, banner 320 x
                                    // 50 gives translationValue 375 and translationValue2 350;
                                    // LEFT with INNER shifts by -25, so the banner spans x 350 to
                                    // 400 at the parent's right edge, and RIGHT with INNER shifts
                                    // by -375, spanning 0 to 50.
                                    BannerController.BannerPosition.LEFT -> translationValue2 - translationValue
                                    BannerController.BannerPosition.RIGHT -> 0f - translationValue

                                    BannerController.BannerPosition.TOP,
                                    BannerController.BannerPosition.BOTTOM -> 0f
                                }
                            }

                            BannerController.BannerAlignment.OUTER -> {
                                when (placement.position) {
                                    BannerController.BannerPosition.LEFT -> 0f - translationValue
                                    BannerController.BannerPosition.RIGHT -> translationValue2 - translationValue

                                    BannerController.BannerPosition.TOP,
                                    BannerController.BannerPosition.BOTTOM -> 0f
                                }
                            }

                            BannerController.BannerAlignment.CENTER -> {
                                maximumTranslationValue - translationValue
                            }
                        }
                        layout.rotation = -90f
                    }
                }
            }

            false -> {
                // This one-shot listener applies visibility, pivot, translation and rotation once
                // the inner frame has been laid out.
                layout.addOnLayoutChangeListener(
                    ContainerLayoutListener(
                        containerFrame,
                        layout,
                        this
                    )
                )
            }
        }

        containerFrame.addView(layout)

        placement.parentContainer.addView(containerFrame)

        // Posting runs the forced relayout on a later turn of the main loop, after this layout
        // callback returns, so the newly added frames get measured.
        placement.parentContainer.post(ForceLayoutRunnable(placement, spec))

        // The placement keeps the outer frame, not the inner one, as its banner layout.
        placement.bannerLayout = containerFrame
    }

    /**
     * Deferred half of onLayoutChange: it holds the two frames built there and reaches the
     * placement through the outer listener, whose private field a nested class may read.
     */
    private class ContainerLayoutListener(
        private val containerFrame: FrameLayout,
        private val layout: FrameLayout,
        private val listener: AdLayoutListener,
    ) : OnLayoutChangeListener {

        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // One-shot, like the outer listener: later layout changes of the inner frame do not
            // recompute the translation.
            view.removeOnLayoutChangeListener(this)
            containerFrame.visibility =
                if (listener.placement.isBannerHidden()) View.GONE else View.VISIBLE
            when (listener.placement.position) {
                BannerController.BannerPosition.LEFT,
                BannerController.BannerPosition.RIGHT -> {
                    layout.pivotX = layout.measuredWidth.toFloat() / 2f
                    layout.pivotY = layout.measuredHeight.toFloat() / 2f
                    val translationValue =
                        containerFrame.measuredWidth.toFloat() / 2f - layout.measuredHeight.toFloat() / 2f
                    val translationValue2 = listener.placement.parentContainer.measuredWidth.toFloat() - layout.measuredHeight.toFloat()
                    val maximumTranslationValue =
                        (listener.placement.parentContainer.measuredWidth / 2)
                    layout.translationX = when (listener.placement.alignment) {
                        BannerController.BannerAlignment.INNER -> {
                            when (listener.placement.position) {
                                BannerController.BannerPosition.LEFT -> translationValue2 - translationValue
                                BannerController.BannerPosition.RIGHT -> 0f - translationValue

                                BannerController.BannerPosition.TOP,
                                BannerController.BannerPosition.BOTTOM -> 0f
                            }
                        }

                        BannerController.BannerAlignment.OUTER -> {
                            when (listener.placement.position) {
                                BannerController.BannerPosition.LEFT -> 0f - translationValue
                                BannerController.BannerPosition.RIGHT -> translationValue2 - translationValue

                                BannerController.BannerPosition.TOP,
                                BannerController.BannerPosition.BOTTOM -> 0f
                            }
                        }

                        BannerController.BannerAlignment.CENTER -> {
                            maximumTranslationValue - translationValue
                        }
                    }
                    layout.rotation = -90f
                }

                BannerController.BannerPosition.TOP,
                BannerController.BannerPosition.BOTTOM -> {

                }
            }
        }
    }
}
