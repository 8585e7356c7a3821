/*
 * Builds the game-end screen analytics event from one finished picture's play and banner counters.
 * The constructor turns every property into a string attribute under Screen_GameEnd_Opened: enums
 * through their label and numbers through toString. Only bannerShownTime is rescaled, from
 * milliseconds to whole seconds. spentTimeSeconds is passed through as is.
 */
package app.analytics.events

import app.info.model.AccessType
import app.info.model.Orientation
import app.info.model.Screen
import app.info.model.TrackedEvent
import java.util.concurrent.TimeUnit

/**
 * TimeUnit.MILLISECONDS.toSeconds truncates toward zero, so a bannerShownTime of 2999 is reported
 * as "2", and any value below 1000 is reported as "0".
 */
data class ScreenGameEndOpenedEvent(
    val source: Screen,
    val pictureValue: AccessType,
    val orientation: Orientation,
    val difficulty: Int,
    val categoryId: Long,
    val pictureId: Long,
    val hintsUsedCount: Int,
    val bucketsUsedCount: Int,
    val spentTimeSeconds: Long,
    val colorChangeCount: Int,
    val bannerStartLoading: Int,
    val bannerLoaded: Int,
    val bannerFailed: Int,
    val bannerShownTime: Long,
    val bannerFullShown: Int,
    val bannerClicked: Int,
    val bannerInterrupted: Int,
    val bannerTimeout: Int,
) : TrackedEvent(
    "Screen_GameEnd_Opened",
    mapOf(
        "Source" to source.label,
        "Picture_Value" to pictureValue.label,
        "Orientation" to orientation.label,
        "Difficulty" to difficulty.toString(),
        "Category_ID" to categoryId.toString(),
        "Picture_ID" to pictureId.toString(),
        "Hints_Used" to hintsUsedCount.toString(),
        "Buckets_Used" to bucketsUsedCount.toString(),
        "Spent_Time" to spentTimeSeconds.toString(),
        "Color_Changed_Count" to colorChangeCount.toString(),
        "Banner_Start_Loading" to bannerStartLoading.toString(),
        "Banner_Loaded" to bannerLoaded.toString(),
        "Banner_Failed" to bannerFailed.toString(),
        // bannerShownTime is in milliseconds, reported in seconds
        "Banner_Shown_Time" to TimeUnit.MILLISECONDS.toSeconds(bannerShownTime).toString(),
        "Banner_Full_Shown" to bannerFullShown.toString(),
        "Banner_Clicked" to bannerClicked.toString(),
        "Banner_Interrupted" to bannerInterrupted.toString(),
        "Banner_Timeout" to bannerTimeout.toString(),
    )
) {
    // Unlike the attribute map, this shows bannerShownTime in raw milliseconds, so a logged 2999
    // matches a reported "2".
    override fun toString(): String =
        "ScreenGameEndOpened(source=$source, pictureValue=$pictureValue, orientation=$orientation, " +
            "difficulty=$difficulty, categoryId=$categoryId, pictureId=$pictureId, " +
            "hintsUsedCount=$hintsUsedCount, bucketsUsedCount=$bucketsUsedCount, " +
            "spentTimeSeconds=$spentTimeSeconds, colorChangeCount=$colorChangeCount, " +
            "bannerStartLoading=$bannerStartLoading, bannerLoaded=$bannerLoaded, bannerFailed=$bannerFailed, " +
            "bannerShownTime=$bannerShownTime, bannerFullShown=$bannerFullShown, bannerClicked=$bannerClicked, " +
            "bannerInterrupted=$bannerInterrupted, bannerTimeout=$bannerTimeout)"
}
