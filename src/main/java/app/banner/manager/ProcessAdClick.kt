package app.banner.manager

import ads.config.banner.BannerProcessingConfig
import kotlinx.coroutines.delay

// Runs one second after an ad click: optionally clears the current banner's listener, then notifies the banner loader.
internal suspend fun processAdClick(manager: BannerManager, click: BannerProcessingConfig) {
    // The one-second wait comes before both steps, so the listener is cleared only after it.
    delay(1000L)
    if (click.onClickRemoveCurrent) {
        manager.containerWrapper.withBanner { it.setListener(null) }
    }
    // With no banner loader set, nothing further happens after the wait.
    manager.bannerLoader?.cancelTimers()
}
