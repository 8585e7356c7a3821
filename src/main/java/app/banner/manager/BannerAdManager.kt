/*
 * Adapts BannerHost calls onto a wrapped BannerController and delegates every other
 * BannerController member to it unchanged.
 */
package app.banner.manager

import ads.banner.layout.BannerContainer
import ads.banner.layout.TopAdPlacement
import ads.view.BannerController
import ads.view.BannerHost
import android.widget.FrameLayout
import app.logging.Logger as Logger2

class BannerAdManager(
    private val domain: BannerController
) : BannerHost,
    BannerController by domain {

    init {
        Logger2.log("BannerManager!!!")
    }

    /**
     * Wraps the container as a top placement and shows the banner there.
     */
    override fun attachTo(bannerContainer: FrameLayout) {
        domain.showBanner(TopAdPlacement(bannerContainer))
    }

    /**
     * Packs the position, alignment, container and placement name into one BannerContainer for the
     * controller.
     */
    override fun createBanner(
        bannerPosition: BannerController.BannerPosition,
        bannerAlignment: BannerController.BannerAlignment,
        bannerContainer: FrameLayout,
        placementName: String
    )= domain.createBanner(BannerContainer(
        bannerPosition,
        bannerAlignment,
        bannerContainer,
        placementName
    ))
}
