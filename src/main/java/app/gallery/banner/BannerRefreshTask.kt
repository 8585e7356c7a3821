/*
 * Advances one banner rotation step only when the view is rotating, has banners, rests at
 * translationY 0 and is shown, then asks the view to schedule the next.
 */
package app.gallery.banner

import com.garvolor.colorbynumber.ui.gallery.ui.banner.GalleryBannerView

class BannerRefreshTask(
    private val view: GalleryBannerView,
) : Runnable {
    override fun run() {
        if (view.isRotating && view.banners.isNotEmpty() && view.translationY == 0f && view.isShown) {
            view.activeBanner?.animateBanner()
            view.scheduleNextRotation()
        }
    }
}
