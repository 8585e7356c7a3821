package app.banner.manager.container

import ads.view.BannerController
import app.ads.events.BannerHost

/**
 * Listener attached to a banner of a [BannerContainer].
 *
 * - [onVisibilityChanged] stores the overlap flag in [BannerContainer.overlapped] and
 *   asks the container to recompute its state.
 * - [close]: if the closed banner is the container's current one and a previous one was
 *   kept in [BannerContainer.previousBanner], the previous one is put back.
 */
class ForegroundObserver(
    private val owner_holder: BannerContainer,
    private val banner: BannerHost
) : BannerController.BannerListener2 {

    override fun onVisibilityChanged(overlapped: Boolean) {
        // The flag is stored first because updateState reads it to choose overlapped or visible.
        owner_holder.overlapped = overlapped
        owner_holder.updateState()
    }

    override fun close() {
        // A close from a banner that is no longer current is ignored.
        if(owner_holder.banner == banner) {
            owner_holder.previousBanner?.let {
                // setBanner stops the closing banner before restoring the previous one;
                // previousBanner itself stays set.
                owner_holder.setBanner(it)
            }
        }
    }
}
