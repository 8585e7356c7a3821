package app.analytics

import app.analytics.events.BannerErrorEvent
import app.analytics.events.PicturePostponedEvent
import app.analytics.events.PictureRestartedEvent
import app.analytics.events.SolvedEachEvent
import app.core.RequestProvider
import app.domain.device.DeviceInfo
import app.domain.repository.AppSessionStore
import app.domain.repository.LocalConfigStore
import app.domain.repository.SessionTracker
import app.domain.repository.UsageTracker
import app.info.model.AnalyticsTracker
import app.info.model.EventRepository
import app.info.model.TrackedEvent
import app.infosystem.AbTestExtractor
import app.network2.NetworkMonitor
import app.reward.bonus.GameBonusInteractor
import app.startup.data.ClockRepository
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Implementation of [AnalyticsTracker] that builds events from the picture repositories and [EventRepository]
 */
class Analytics(
    private val appCoreService: DeviceInfo,
    private val pictureDifficultyRepository: GameBonusInteractor,
    private val billingRepository: UsageTracker,
    private val purchasesRepository: AppSessionStore,
    private val observationScope: RequestProvider,
    private val eventRepository: EventRepository,
    private val logManager: NetworkMonitor,
    private val authManager: LocalConfigStore,
    private val remoteConfig: SessionTracker,
    private val appInfoService: ClockRepository,
    private val abManager: AbTestExtractor,
    private val coroutineScope: b0
) : AnalyticsTracker {

    /**
     * Sends the restarted picture's stats together with its play time in seconds
     */
    override suspend fun onPictureRestarted(id: Long) {
        // The builder yields null instead of an event when no progress is stored for this id; the
        // usage stats are read before that check.
        submitEvent("Picture_Restarted") {
            val (_, usedHints, usedBomb, _) = billingRepository.getUsageTime(id)
            val pictureProgress = purchasesRepository.getProgressById(id) ?: return@submitEvent null
            PictureRestartedEvent(
                id = pictureProgress.id,
                category = pictureProgress.categoryId,
                difficulty = pictureProgress.mode.toUserType(),
                colorTotal = pictureProgress.shapesCount,
                hintsUsed = usedHints,
                bombUsed = usedBomb,
                time = TimeUnit.MILLISECONDS.toSeconds(purchasesRepository.insertSession(id)),
            ).toAnalyticsEvent()
        }
    }

    /**
     * isPlay true reports only a postponed picture; false reports a completion plus any level,
     * pending and last events. Both paths then send the events since timeDiff.
     */
    override suspend fun trackPictureColoringStopped(id: Long, isPlay: Boolean, timeDiff: Long) {
        if (isPlay) {
            submitEvent("Picture_Postponed") {
                // Unlike the restart event, the fourth usage value (fill count) is kept here.
                val (_, usedHints, usedBomb, fillCount) = billingRepository.getUsageTime(id)
                val pictureProgress = purchasesRepository.getProgressById(id) ?: return@submitEvent null
                PicturePostponedEvent(
                    id = pictureProgress.id,
                    category = pictureProgress.categoryId,
                    difficulty = pictureProgress.mode.toUserType(),
                    colorTotal = pictureProgress.shapesCount,
                    hintsUsed = usedHints,
                    bombUsed = usedBomb,
                    time = TimeUnit.MILLISECONDS.toSeconds(purchasesRepository.insertSession(id)),
                    fillCount = fillCount,
                ).toAnalyticsEvent()
            }
        } else {
            submitEvent("OP_Solved_Each") {
                SolvedEachEvent.instance.toAnalyticsEvent()
            }

            // A null count skips the level events; the pending and last events are still sent.
            val level = getDailyCompleteCount()
            if (level != null) {
                for (localEvent in eventRepository.getEventsForLevel(level)) {
                    submitEvent(localEvent.key) {
                        localEvent.toAnalyticsEvent()
                    }
                }
            }

            val ready = eventRepository.getPendingEvents()
            for (event in ready) {
                submitEvent(event.key) {
                    event.toAnalyticsEvent()
                }
            }
            // Submitted after the pending events, so both may be reported in the same call.
            val event: TrackedEvent? = eventRepository.getLastEvent()
            if (event != null) {
                submitEvent(event.key) {
                    event.toAnalyticsEvent()
                }
            }
        }

        // Runs for both outcomes of isPlay, after the branch's own events.
        val events = eventRepository.getEventsSince(timeDiff)
        for (localEvent in events) {
            submitEvent(localEvent.key) {
                localEvent.toAnalyticsEvent()
            }
        }
    }

    override suspend fun onTrackBannerError(bannerId: Int) {
        submitEvent("OP_Ad_Banner_Error") {
            BannerErrorEvent(
                deviceType = toDeviceType(),
                orientation = appCoreService.orientation.toOrientation(),
                bannerId = bannerId,
            ).toAnalyticsEvent()
        }
    }

}
