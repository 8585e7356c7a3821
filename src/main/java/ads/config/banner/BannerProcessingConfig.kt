/*
 * Holds banner timings as Long along with switches for hiding and clicks, and derives two
 * VisibilityState values from the hide flags at construction. When both hide flags are set,
 * hideIfOverlapped wins over hideIfAppInactive in choosing the configured mode.
 */
package ads.config.banner

import app.ads.events.VisibilityState

data class BannerProcessingConfig(
    val showInterval : Long,
    val preloadInterval : Long,
    val reloadDelay : Long,
    val shownTimeCountsOnlyIfVisible : Boolean,
    val postponePreloadUntilVisible : Boolean,

    val hideIfAppInactive : Boolean,
    val hideIfOverlapped : Boolean,
    val onClickSwitchToNext : Boolean,
    val onClickRemoveCurrent : Boolean,
    val sdkInitTimeout : Long,
) {
    /**
     * Set in init to appInactive no matter what the flags say.
     */
    val appInactiveMode : VisibilityState
    val hideMode : VisibilityState

    init {
        val overlappedMode = VisibilityState.overlapped
        appInactiveMode = VisibilityState.appInactive
        // With both hide flags false, the configured mode is none, so hideMode becomes whichever
        // of none and overlapped compares higher.
        val configuredMode = if (hideIfOverlapped) {
            overlappedMode
        } else {
            if (hideIfAppInactive) {
                VisibilityState.appInactive
            } else {
                VisibilityState.none
            }
        }
        // the configured mode never ranks below overlapped
        hideMode = if (configuredMode > overlappedMode) configuredMode else overlappedMode
    }
}
