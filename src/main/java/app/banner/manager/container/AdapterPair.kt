package app.banner.manager.container

import ads.timer.BannerSource
import app.ads.adapter.AdAdapter

class AdapterPair(
    @JvmField var foreground: AdAdapter,
    @JvmField var background: AdAdapter
) {
    /**
     * Sets [bannerSource] as the ad listener of both the foreground and the background adapter.
     */
    fun dispatch(bannerSource: BannerSource?) {
        // Both adapters always get the same source; passing null gives null to both.
        foreground.setAdListener(bannerSource)
        background.setAdListener(bannerSource)
    }
}
