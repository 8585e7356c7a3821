/*
 * Holds per-image play counters for hints, buckets and color changes, plus banner load, show,
 * click and failure tallies.
 */
package app.gameplay

data class GamePlayData(
    val imageId: Long,
    val hintsUsedCount: Int,
    val bucketsUsedCount: Int,
    val colorChangedCount: Int,
    val bannerStartLoading: Int,
    val bannerLoaded: Int,
    val bannerFailed: Int,
    val bannerShownTime: Long,
    val bannerFullShown: Int,
    val bannerClicked: Int,
    val bannerInterrupted: Int,
    val bannerTimeout: Int
)
