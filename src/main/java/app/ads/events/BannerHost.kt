package app.ads.events

import ads.timer.BannerSource
import ads.timer.TimerMarker
import ads.view.BannerController

interface BannerHost : BannerSource {

    fun isVisible(): Boolean

    override fun getBannerPosition(): BannerController.BannerPosition

    /**
     * Passing null detaches the ad; BannerContainer does this before stopping a banner.
     */
    fun setListener(ad: TimerMarker?)

    fun setActive(active: Boolean)

    fun stop()

}
