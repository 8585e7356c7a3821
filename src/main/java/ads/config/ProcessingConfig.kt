/*
 * Banner display rules used by BannerAdConfig: float timings plus switches for clicks, visibility
 * and preloading.
 */
package ads.config

interface ProcessingConfig {
    /**
     * These timings are Float, while BannerProcessingConfig holds the same settings as Long.
     */
    val showInterval : Float
    val onClickSwitchToNext : Boolean
    val hideIfAppInactive : Boolean
    val hideIfOverlapped : Boolean
    val reloadDelay : Float
    val shownTimeCountsOnlyIfVisible : Boolean
    val postponePreloadUntilVisible : Boolean
    val preloadInterval : Float
    val onClickRemoveCurrent : Boolean
    val sdkInitTimeout : Float
}
