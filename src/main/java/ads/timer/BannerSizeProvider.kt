/*
 * Contract that reports a banner's Size and its BannerController position.
 */
package ads.timer

import ads.view.BannerController

interface BannerSizeProvider {
    fun bannerSize(): Size
    fun getBannerPosition(): BannerController.BannerPosition
}
