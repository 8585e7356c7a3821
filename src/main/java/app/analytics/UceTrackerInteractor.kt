/*
 * Implements StatsTracker by turning each callback into numeric values written under fixed string
 * keys in the CriterionValueStore. Several methods store a flat 1.0 through saveCriterionValue,
 * while others pass their argument through or map it to a number. Picture start and completion
 * branch on the category: BONUS, CALENDAR or anything else. Each branch writes its own keys
 * alongside the any-picture ones. The class keeps no state of its own, so every call stands alone
 * and the store holds everything shared.
 */
package app.analytics

import analytics.config.AnalyticsComponent
import analytics.config.AnalyticsEventSink
import app.core.RequestProvider
import app.info.model.StatsTracker
import app.info.model.SubscriptionPeriod
import app.logging.Logger as Logger2
import app.store.CategoryType
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import java.util.Locale

class UceTrackerInteractor(
    private val dispatchers : RequestProvider,
    private val analyticsManager : AnalyticsEventSink,
    private val imageRepository: IImageRepository,
    private val uceTracker: AnalyticsComponent.CriterionValueStore,
) : StatsTracker {
    /**
     * Writes 1.0 under "bannerImpression" and nothing else; no stored value is cleared here.
     */
    override suspend fun resetProgress() {
        uceTracker.saveCriterionValue("bannerImpression", 1.0)
    }

    override suspend fun recordTime(pictureId: Long, category: CategoryType, duration: Long) {
        // Every completion writes the any-picture pair first, then one category pair; each time
        // value is duration divided by 1000, so 90500 becomes 90.5.
        uceTracker.saveCriterionValue("anyPictureComplete", 1.0)
        uceTracker.saveCriterionValue("anyPictureCompleteTime", duration / 1000.0)

        // Only BONUS and CALENDAR have their own keys; every other category falls into the
        // notDaily keys.
        when (category) {
            CategoryType.BONUS -> {
                uceTracker.saveCriterionValue("dlPictureComplete", 1.0)
                uceTracker.saveCriterionValue("dlPictureCompleteTime", duration / 1000.0)
            }
            CategoryType.CALENDAR -> {
                uceTracker.saveCriterionValue("dailyComplete", 1.0)
                uceTracker.saveCriterionValue("dailyCompleteTime", duration / 1000.0)
            }
            else -> {
                uceTracker.saveCriterionValue("notDailyComplete", 1.0)
                uceTracker.saveCriterionValue("notDailyCompleteTime", duration / 1000.0)
            }
        }
    }

    /**
     * A start always writes the any-picture key, then exactly one key chosen by category.
     */
    override suspend fun recordDuration(pictureId: Long, category: CategoryType) {
        uceTracker.saveCriterionValue("anyPictureStart", 1.0)
        when (category) {
            CategoryType.BONUS -> {
                // Only the BONUS branch reads the repository, and its count below goes through
                // setCriterionValue, unlike the start flags.
                val all = imageRepository.getAllImages()
                // images whose category is the bonus category
                val findBonus = all.filter {
                    (it.categoryName ?: "").lowercase(Locale.getDefault()) == CategoryType.BONUS.value
                }
                // A null categoryName is compared as an empty string, and names are lowercased
                // with the default locale, so only an exact match with BONUS.value counts.
                uceTracker.setCriterionValue("dlImageDownload", findBonus.size.toDouble())
                uceTracker.saveCriterionValue("dlPictureStart", 1.0)
            }
            CategoryType.CALENDAR -> {
                uceTracker.saveCriterionValue("dailyStart", 1.0)
            }
            else -> {
                uceTracker.saveCriterionValue("notDailyStart", 1.0)
            }
        }
    }

    override suspend fun recordScore(score: Double) {
        // The score is stored as given, with no division, unlike the completion times.
        uceTracker.saveCriterionValue("sessionsTime", score)
    }

    override suspend fun setEnabled(enabled: Boolean) {
        // The flag becomes 1.0 or 0.0 because the store only takes numbers.
        uceTracker.setCriterionValue("pushesAllowed", if (enabled) 1.0 else 0.0)
    }

    override suspend fun onStart() {
        uceTracker.saveCriterionValue("interstitialShow", 1.0)
    }

    override suspend fun onStop() {
        uceTracker.saveCriterionValue("sessions", 1.0)
    }

    override suspend fun recordDistance(distance: Double) {
        uceTracker.setCriterionValue("visitedDays", distance)
    }

    override suspend fun recordAmount(amount: Double) {
        uceTracker.saveCriterionValue("revenueAds", amount)
    }

    override suspend fun setPeriod(period: SubscriptionPeriod) {
        // Only Week, Month and Year store a value; any other period is logged as an exception
        // through Logger2 and nothing is written.
        when (period) {
            SubscriptionPeriod.Week -> {
                uceTracker.saveCriterionValue("subscriptionWeek", 1.0)
            }
            SubscriptionPeriod.Month -> {
                uceTracker.saveCriterionValue("subscriptionMonthly", 1.0)
            }
            SubscriptionPeriod.Year -> {
                uceTracker.saveCriterionValue("subscriptionYearly", 1.0)
            }
            else -> {
                Logger2.logException(Exception("Unknown period type = $period"))
            }
        }
    }

    /**
     * Writes 1.0 under "rewardedShow"; nothing is flushed or cleared here.
     */
    override suspend fun flushStats() {
        uceTracker.saveCriterionValue("rewardedShow", 1.0)
    }

}
