/*
 * Applies the same visibility and side-banner positioning as the deferred step of
 * AdLayoutListener, to an outer and an inner frame supplied by the caller. It is registered on a
 * view, removes itself at the first layout change and then reads measured sizes of both frames and
 * of the placement's parent.
 */
package ads.banner.layout

import ads.view.BannerController
import android.view.View
import android.view.View.OnLayoutChangeListener
import android.widget.FrameLayout
import app.ads.view.AdViewImpl

internal class AdPivotListener(
    private val outerLayout: FrameLayout,
    private val innerLayout: FrameLayout,
    private val placement: BannerContainer,
    adView: AdViewImpl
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
        // Running once, after layout, means the outer frame only turns visible when measured sizes
        // exist.
        view.removeOnLayoutChangeListener(this)
        outerLayout.visibility =
            if (placement.isBannerHidden()) View.GONE else View.VISIBLE
        when (placement.position) {
            BannerController.BannerPosition.LEFT,
            BannerController.BannerPosition.RIGHT -> {
                // Pivoting at the centre keeps the rotated inner frame centred where its gravity
                // placed it before the shift.
                innerLayout.pivotX = innerLayout.measuredWidth.toFloat() / 2f
                innerLayout.pivotY = innerLayout.measuredHeight.toFloat() / 2f
                // Distance from the outer frame's left edge to the banner's visual left edge after
                // rotation, since its visible width becomes the inner frame's height.
                val translationValue =
                    outerLayout.measuredWidth.toFloat() / 2f -
                            innerLayout.measuredHeight.toFloat() / 2f
                val translationValue2 = placement.parentContainer.measuredWidth.toFloat() - innerLayout.measuredHeight
                val maximumTranslationValue = (placement.parentContainer.measuredWidth / 2)
                innerLayout.translationX = when (placement.alignment) {
                    BannerController.BannerAlignment.INNER -> {
                        when (placement.position) {
                            // LEFT with INNER puts the banner's visual right edge on the parent's
                            // right edge; RIGHT with INNER and LEFT with OUTER move its visual
                            // left edge to x = 0.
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
                innerLayout.rotation = -90f
            }

            BannerController.BannerPosition.TOP,
            BannerController.BannerPosition.BOTTOM -> {

            }
        }
    }
}
