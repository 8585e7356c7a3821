package ads.timer

import ads.view.BannerController.BannerPosition

/**
 * The place a banner adapter draws into: its size, if laid out, and its position on the screen.
 */
interface BannerSource {
    fun getBanner(): Size?
    fun getBannerPosition(): BannerPosition
}
