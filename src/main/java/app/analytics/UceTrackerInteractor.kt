package app.analytics

import analytics.config.AnalyticsComponent
import app.core.RequestProvider
import app.domain.repository.ImageRepositoryImpl
import app.info.model.StatsTracker
import app.info.model.SubscriptionPeriod
import app.logging.Logger as Logger2
import app.store.CategoryType
import java.util.Locale

/**
 * Maps each StatsTracker call onto fixed counter names in the criterion store; addValue
 * accumulates, setValue overwrites.
 */
class UceTrackerInteractor(
    private val dispatchers : RequestProvider,
    private val analyticsManager : AnalyticsComponent.AnalyticsEventSink,
    private val imageRepository: ImageRepositoryImpl,
    private val uceTracker: AnalyticsComponent.CriterionValueStore,
) : StatsTracker {
    override suspend fun resetProgress() {
        uceTracker.addValue("bannerImpression", 1.0)
    }

    override suspend fun recordTime(pictureId: Long, type: CategoryType, duration: Long) {
        uceTracker.addValue("anyPictureComplete", 1.0)
        // Divides by 1000.0 so the fraction is kept; 90500 becomes 90.5.
        uceTracker.addValue("anyPictureCompleteTime", duration / 1000.0)

        // Every completion feeds the "any" counters plus exactly one type-specific pair; types
        // other than BONUS and DAILY share the "notDaily" pair.
        when (type) {
            CategoryType.BONUS -> {
                uceTracker.addValue("dlPictureComplete", 1.0)
                uceTracker.addValue("dlPictureCompleteTime", duration / 1000.0)
            }
            CategoryType.DAILY -> {
                uceTracker.addValue("dailyComplete", 1.0)
                uceTracker.addValue("dailyCompleteTime", duration / 1000.0)
            }
            else -> {
                uceTracker.addValue("notDailyComplete", 1.0)
                uceTracker.addValue("notDailyCompleteTime", duration / 1000.0)
            }
        }
    }

    override suspend fun recordDuration(pictureId: Long, type: CategoryType) {
        uceTracker.addValue("anyPictureStart", 1.0)
        when (type) {
            CategoryType.BONUS -> {
                // Reads every progress row on each bonus start; a null category name counts as an
                // empty string, and lowercasing uses the device locale.
                val all = imageRepository.imageDbDataSource.getAllProgress()
                // images whose category is the bonus category
                val findBonus = all.filter {
                    (it.categoryName ?: "").lowercase(Locale.getDefault()) == CategoryType.BONUS.value
                }
                // Overwritten with the current matching total, not incremented.
                uceTracker.setValue("dlImageDownload", findBonus.size.toDouble())
                uceTracker.addValue("dlPictureStart", 1.0)
            }
            CategoryType.DAILY -> {
                uceTracker.addValue("dailyStart", 1.0)
            }
            else -> {
                uceTracker.addValue("notDailyStart", 1.0)
            }
        }
    }

    override suspend fun recordScore(score: Double) {
        uceTracker.addValue("sessionsTime", score)
    }

    override suspend fun setEnabled(enable: Boolean) {
        // Stored as 1.0 or 0.0; the last call wins.
        uceTracker.setValue("pushesAllowed", if (enable) 1.0 else 0.0)
    }

    override suspend fun onStart() {
        uceTracker.addValue("interstitialShow", 1.0)
    }

    override suspend fun onStop() {
        uceTracker.addValue("sessions", 1.0)
    }

    override suspend fun recordDistance(distance: Double) {
        uceTracker.setValue("visitedDays", distance)
    }

    override suspend fun recordAmount(purchase: Double) {
        uceTracker.addValue("revenueAds", purchase)
    }

    override suspend fun setPeriod(period: SubscriptionPeriod) {
        when (period) {
            SubscriptionPeriod.WEEK -> {
                uceTracker.addValue("subscriptionWeek", 1.0)
            }
            SubscriptionPeriod.MONTH -> {
                uceTracker.addValue("subscriptionMonthly", 1.0)
            }
            SubscriptionPeriod.YEAR -> {
                uceTracker.addValue("subscriptionYearly", 1.0)
            }
            else -> {
                // An unlisted period is only logged; no counter changes.
                Logger2.logException(Exception("Unknown period type = $period"))
            }
        }
    }

    override suspend fun flushStats() {
        uceTracker.addValue("rewardedShow", 1.0)
    }

}
