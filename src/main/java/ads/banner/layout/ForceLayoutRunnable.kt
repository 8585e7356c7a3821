/*
 * Forces the placement's parent to be measured and laid out again, even when its cached size looks
 * unchanged.
 */
package ads.banner.layout

import app.ads.view.AdViewImpl

internal class ForceLayoutRunnable(
    private val placement: BannerContainer,
    adView: AdViewImpl
) : Runnable {

    override fun run() {
        placement.parentContainer.forceLayout()
        placement.parentContainer.requestLayout()
    }
}
