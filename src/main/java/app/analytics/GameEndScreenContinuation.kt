/*
 * Records a completed picture and builds the game-end screen event. run first reads usage counters
 * for usageWindow from the picture repository. It saves the completion with those hint and bucket
 * counts and the current wall-clock time. It then assembles ScreenGameEndOpenedEvent from the
 * saved image, the orientation, the usage counters and the banner statistics. The event is logged
 * three ways and returned without going through toAnalyticsEvent.
 */
package app.analytics

import com.garvolor.colorbynumber.domain.model.analytics.AnalyticsEvent
import app.analytics.events.ScreenGameEndOpenedEvent
import app.domain.device.DeviceInfo
import app.info.model.Orientation
import app.logging.Logger as Logger2
import app.model.SavedImageEntity

internal class GameEndScreenContinuation(
    private val savedImage: SavedImageEntity,
    private val spentTimeSeconds: Long,
    private val analytics: Analytics,
    private val usageWindow: Long
) {
    suspend fun run(): AnalyticsEvent {
        val usageTime = analytics.pictureRepository.getUsageTime(usageWindow)

        val blocksCount = savedImage.shapesCount
        val userType = analytics.toUserType(savedImage.mode)
        // The save runs before the event is built, so if this call throws, run fails and no event
        // is produced.
        analytics.configRepository.savePictureCompleted(
            savedImage.id,
            usageTime.hintsUsedCount,
            usageTime.bucketsUsedCount,
            spentTimeSeconds,
            savedImage.mode,
            System.currentTimeMillis()
        )

        val screen = analytics.sourceProvider.getSourceScreen()
        // Any orientation other than portrait, including unexpected values, maps to landscape.
        val orientation = if (analytics.pictureSource.orientation == DeviceInfo.Orientation.PORTRAIT) {
            Orientation.PORTRAIT
        } else {
            Orientation.LANDSCAPE
        }
        val event = ScreenGameEndOpenedEvent(
            sourceScreen = screen,
            userType = userType,
            orientation = orientation,
            blocksCount = blocksCount,
            categoryId = savedImage.categoryId,
            pictureId = savedImage.id,
            hintsUsed = usageTime.hintsUsedCount,
            bucketUsedCount = usageTime.bucketsUsedCount,
            timeSpentSeconds = spentTimeSeconds,
            changedColorsCount = usageTime.colorChangedCount,

            bannerStartLoading = usageTime.bannerStartLoading,
            bannerLoaded = usageTime.bannerLoaded,
            bannerFailed = usageTime.bannerFailed,
            bannerShownTime = usageTime.bannerShownTime,
            bannerFullShown = usageTime.bannerFullShown,
            bannerClicked = usageTime.bannerClicked,
            bannerInterrupted = usageTime.bannerInterrupted,
            bannerTimeout = usageTime.bannerTimeout
        )
        Logger2.debug("Analytics", "onGameEndScreenOpened: $event")
        val message = "game end: $event"
        Logger2.log(message)
        Logger2.send(message, null, event.toString())

        // Unlike the other continuations, the name and params are taken directly from the event
        // instead of being passed through analytics.toAnalyticsEvent.
        return AnalyticsEvent(event.name, event.params)
    }
}
