/*
 * Maps usage counters to TrackedEvent values, where each event is tied to a count threshold and a
 * window of days. The counters are completed and all images plus total play time from the image
 * source, rewarded and banner counts from the ad counter, and getTotalDuration plus active-day
 * count from the session source. Most list methods read one counter, look it up by exact key in a
 * two-level table, and keep the events whose window in days is greater than getTotalDuration. The
 * play-time method instead finds the thresholds crossed by newly added minutes. The subscription
 * methods choose an event by renewal count, period or device, and only inside a 30- or 60-day
 * limit. The class keeps no mutable state, and each call reads its sources again.
 */
package app.analytics.events

import analytics.config.AnalyticsComponent.AdShownCounter
import app.domain.repository.SessionData
import com.garvolor.colorbynumber.data.repository.image.data_source.IImageDbDataSource
import app.info.model.DeviceType
import app.info.model.EventRepository
import app.info.model.SubscriptionPeriod
import app.info.model.TrackedEvent
import java.util.concurrent.TimeUnit

class AnalyticsEventConstructor(
    private val appSessionRepository: SessionData,
    private val imageRepository: IImageDbDataSource,
    private val fenriVexRepository: AdShownCounter
) : EventRepository {

    /**
     * The outer key is the count to match and the inner key is the window in days. For example,
     * count 1 with daysPassed 3 keeps only Solved1In7dEvent, because 3 < 1 fails and 3 < 7 holds.
     */
    private val solvedEvents: Map<Int, Map<Int, TrackedEvent>> = mapOf(
        1 to mapOf(1 to Solved1In1dEvent, 7 to Solved1In7dEvent),
        10 to mapOf(7 to Solved10In7d),
        25 to mapOf(30 to Solved25In30dEvent),
        50 to mapOf(30 to Solved50In30dEvent),
        100 to mapOf(30 to Solved100In30d),
        200 to mapOf(30 to Solved200In30dEvent)
    )

    private val playedEvents: Map<Int, Map<Int, TrackedEvent>> = mapOf(
        25 to mapOf(1 to Played25minIn1dEvent, 7 to Played25minIn7dEvent),
        60 to mapOf(1 to Played60minIn1dEvent),
        180 to mapOf(3 to Played180minIn3dEvent),
        240 to mapOf(5 to Played240minIn5dEvent),
        300 to mapOf(5 to Played300minIn5dEvent),
        450 to mapOf(7 to Played450minIn7dEvent)
    )

    private val bannersShownEvents: Map<Int, Map<Int, TrackedEvent>> = mapOf(
        130 to mapOf(1 to BannerShown130In1dEvent),
        180 to mapOf(1 to BannerShown180In1dEvent),
        230 to mapOf(3 to BannerShown230In3dEvent),
        330 to mapOf(3 to BannerShown330In3dEvent),
        450 to mapOf(7 to BannerShown450In7dEvent),
        1300 to mapOf(30 to BannerShown1300In30dEvent)
    )

    private val rewardedVideoShownEvents: Map<Int, Map<Int, TrackedEvent>> = mapOf(
        1 to mapOf(7 to VideoShown1In7d),
        25 to mapOf(30 to VideoShown25In30d),
        50 to mapOf(30 to VideoShown50In30dEvent),
        100 to mapOf(30 to VideoShown100In30d),
        200 to mapOf(30 to VideoShown200In30d)
    )

    private val returnedEvents: Map<Int, Map<Int, TrackedEvent>> = mapOf(
        3 to mapOf(7 to ReturnedAfter3dOf7dEvent),
        7 to mapOf(14 to ReturnedAfter7dOf14dEvent),
        11 to mapOf(21 to ReturnedAfter11dOf21dEvent),
        15 to mapOf(30 to ReturnedAfter15dOf30dEvent)
    )

    private val dailyCompleteEvents: Map<Int, Map<Int, TrackedEvent>> = mapOf(
        1 to mapOf(7 to WinDaily1In7dEvent),
        5 to mapOf(7 to WinDaily5In7dEvent),
        7 to mapOf(7 to WinDaily7In7dEvent),
        10 to mapOf(7 to WinDaily10In7dEvent),
        15 to mapOf(7 to WinDaily15In7dEvent)
    )

    /**
     * Only counts 1 and 5 can yield an event. Count 5 at daysPassed 45 gives the five-in-60 event,
     * at 70 it gives null, and count 1 at daysPassed 30 gives null.
     */
    override suspend fun getEvent(count: Int): TrackedEvent? {
        val daysPassed = appSessionRepository.getTotalDuration()

        return when {
            daysPassed < 30 && count == 1 -> SubscriptionRenewOnceIn30dEvent
            daysPassed < 60 && count == 5 -> SubscriptionRenewFiveIn60dEvent
            else -> null
        }
    }

    override suspend fun getEventByPeriod(period: SubscriptionPeriod): TrackedEvent? {
        val daysPassed = appSessionRepository.getTotalDuration()

        // The period only picks which event is returned; at daysPassed 30 or more the result is
        // null whatever the period.
        return if (daysPassed < 30) {
            when (period) {
                SubscriptionPeriod.Week -> SubscriptionTrialIn30dEvent
                SubscriptionPeriod.Month -> SubscriptionMonthIn30dEvent
                SubscriptionPeriod.Year -> SubscriptionYearIn30dEvent
            }
        } else {
            null
        }
    }

    override suspend fun getEventByPeriodAndDevice(period: SubscriptionPeriod, deviceType: DeviceType): TrackedEvent? {
        val daysPassed = appSessionRepository.getTotalDuration()
        if (daysPassed >= 30) return null
        // Any deviceType other than PHONE takes the tablet branch.
        return when (period) {
            SubscriptionPeriod.Week -> if (deviceType == DeviceType.PHONE) {
                SubscriptionTrialIn30dPhoneEvent
            } else {
                SubscriptionTrialIn30dTabletEvent
            }
            SubscriptionPeriod.Month -> if (deviceType == DeviceType.PHONE) {
                SubscriptionMonthIn30dPhoneEvent
            } else {
                SubscriptionMonthTabletEvent
            }
            SubscriptionPeriod.Year -> if (deviceType == DeviceType.PHONE) {
                SubscriptionYearIn30dPhoneEvent
            } else {
                SubscYearIn30dTablet
            }
        }
    }

    override suspend fun getSentEvents(): List<TrackedEvent> {
        val rewardedVideoShown = fenriVexRepository.getRewardedShownCount()
        val daysPassed = appSessionRepository.getTotalDuration()

        // The match is exact, so counts of 24 or 26 give an empty list. Count 25 at daysPassed 10
        // gives VideoShown25In30d, while at daysPassed 30 the result is empty because the
        // comparison is strict.
        return rewardedVideoShownEvents[rewardedVideoShown]
            ?.filterKeys { daysPassed < it }
            ?.values
            ?.toList()
            ?: emptyList()
    }

    override suspend fun getFailedEvents(): List<TrackedEvent> {
        val bannerShownCount = fenriVexRepository.getBannerShownCount()
        val daysPassed = appSessionRepository.getTotalDuration()

        // This follows the same exact-match and strict-window rule as the rewarded lookup, keyed
        // by banner count. For example, 230 banners at daysPassed 2 gives the 3-day event.
        return bannersShownEvents[bannerShownCount]
            ?.filterKeys { daysPassed < it }
            ?.values
            ?.toList()
            ?: emptyList()
    }

    override suspend fun getAllEvents(): List<TrackedEvent> {
        val daysPassed = appSessionRepository.getTotalDuration()
        val appOpened = appSessionRepository.getActiveDayCount()

        // The returned thresholds are keyed by active-day count. For example, 7 active days at
        // daysPassed 10 gives ReturnedAfter7dOf14dEvent.
        return returnedEvents[appOpened]
            ?.filterKeys { daysPassed < it }
            ?.values
            ?.toList()
            ?: emptyList()
    }

    /**
     * Example: play time stored so far of 20 minutes plus a 10-minute period reaches 30. That
     * crosses 25, since 20 < 25 and 30 >= 25, but not 60. At daysPassed 3, only the 7-day window
     * of threshold 25 survives, so the result is Played25minIn7dEvent.
     */
    override suspend fun getEventsSince(period: Long): List<TrackedEvent> {
        val totalPlayTime = imageRepository.getTotalPlayTime()
        val playTimeDuration = TimeUnit.MILLISECONDS.toMinutes(totalPlayTime)

        // Both conversions truncate to whole minutes, so sub-minute remainders of the stored total
        // and of the period are dropped before the threshold comparison.
        val playTimePeriod = TimeUnit.MILLISECONDS.toMinutes(period)
        val daysPassed = appSessionRepository.getTotalDuration()

        // Thresholds (in minutes) crossed by the play time added in this period
        return playedEvents
            .filter { playTimeDuration < it.key && (playTimeDuration + playTimePeriod) >= it.key }
            .flatMap { it.value.toList() }
            .filter { daysPassed < it.first }
            .map { it.second }
    }

    override suspend fun getPendingEvents(): List<TrackedEvent> {
        val daysPassed = appSessionRepository.getTotalDuration()
        // The solved thresholds are keyed by imageRepository.getCompletedImagesCount(), not by
        // appSessionRepository.getActiveDayCount().
        val appOpened = imageRepository.getCompletedImagesCount()

        // An exact count match is still required, and each window must be strictly greater than
        // daysPassed.
        return solvedEvents[appOpened]
            ?.filterKeys { daysPassed < it }
            ?.values
            ?.toList()
            ?: emptyList()
    }

    override suspend fun getLastEvent(): TrackedEvent? {
        // Categories with three or more completed entries count.
        val completedCategories = imageRepository.getAllImages()
            .filter { it.isCompleted }
            .groupBy { it.categoryId }
            .filter { it.value.size >= 3 }

        val daysPassed = appSessionRepository.getTotalDuration()
        // Ten qualifying categories are needed, so nine categories with three completions each
        // still give null regardless of daysPassed.
        val hasTenCompletedCategories = completedCategories.size >= 10

        return if (daysPassed < 30 && hasTenCompletedCategories) {
            Solved3PerTenIn30dEvent
        } else {
            null
        }
    }

    override suspend fun getEventsForLevel(level: Int): List<TrackedEvent> {
        val daysPassed = appSessionRepository.getTotalDuration()

        // Every window in dailyCompleteEvents is 7, so this early return and the filter below drop
        // the same cases. For example, level 5 at daysPassed 2 gives WinDaily5In7dEvent, and level
        // 3 gives an empty list because that key is absent.
        if (daysPassed >= 7) {
            return emptyList()
        } else {
            return dailyCompleteEvents[level]
                ?.filterKeys { daysPassed < it }
                ?.values
                ?.toList()
                ?: emptyList()
        }

    }
}
