/*
 * Keeps subscription state in shared preferences: an expired flag, a subscribed-days count, the
 * active subscription as Moshi JSON, and the time of the last days-count update as a date string.
 * Saving the days count or the subscription also pushes it to a replaying shared flow. Each flow's
 * onStart first emits the stored value, so a new collector sees the persisted state before any
 * later update. Subscription JSON work runs on the IO dispatcher and is wrapped in Result. Date
 * conversion falls back to the current time and reports errors through Logger.
 */
package com.garvolor.colorbynumber.data.repository.billing.data_source

import com.squareup.moshi.Moshi
import com.garvolor.colorbynumber.domain.model.ActiveSubscription
import com.garvolor.logger.Logger
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.time.IDateTimeProvider
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext
import com.garvolor.colorbynumber.domain.data.GameScenePrefKey
import com.garvolor.colorbynumber.domain.data.ISharedPrefsAppService
import com.garvolor.colorbynumber.data.repository.billing.data_source.IActiveSubscriptionLocalDataSource
import com.garvolor.common.time.Timestamp

class ActiveSubscriptionLocalDataSource @Inject constructor(
    private val sharedPrefsAppService: ISharedPrefsAppService,
    private val moshi: Moshi,
    private val dateTimeProvider: IDateTimeProvider,
    private val dispatchers: IDispatchers,
) : IActiveSubscriptionLocalDataSource {

    /**
     * replay = 1 keeps the last emitted value for later collectors. Nothing is emitted until a
     * setter runs on this instance, which is why the flows below read preferences in onStart.
     */
    private val subscribedDaysCountSource = MutableSharedFlow<Int>(replay = 1)
    private val activeSubscriptionSource = MutableSharedFlow<ActiveSubscription>(replay = 1)

    override suspend fun isSubscriptionWasExpired(): Boolean {
        return sharedPrefsAppService.getBoolean(
            GameScenePrefKey.SUBSCRIPTION_WAS_EXPIRED, false
        )
    }

    override suspend fun saveSubscriptionWasExpired() {
        sharedPrefsAppService.putBoolean(
            key = GameScenePrefKey.SUBSCRIPTION_WAS_EXPIRED,
            value = true
        )
    }

    override suspend fun clearSubscriptionExpiredCache() {
        sharedPrefsAppService.putBoolean(
            key = GameScenePrefKey.SUBSCRIPTION_WAS_EXPIRED,
            value = false
        )
    }

    /**
     * Persists first, then emits. For example, after setSubscribedDaysCount(3), a new collector
     * gets 3 from onStart and then the replayed 3.
     */
    override suspend fun setSubscribedDaysCount(activeDaysCount: Int) {
        sharedPrefsAppService.putInt(
            key = GameScenePrefKey.SUBSCRIBED_DAYS_COUNT,
            value = activeDaysCount
        )
        subscribedDaysCountSource.emit(activeDaysCount)
    }

    /**
     * Built once per instance, but onStart runs for each collector. A collector that starts before
     * any count was stored first receives the default 0.
     */
    override val subscribedDaysCountFlow: Flow<Int> = subscribedDaysCountSource.onStart {
        val startUpValue = sharedPrefsAppService.getInt(
            key = GameScenePrefKey.SUBSCRIBED_DAYS_COUNT,
            defaultValue = 0
        )
        emit(startUpValue)
    }

    override suspend fun getSubscribedDaysCount(): Int {
        return sharedPrefsAppService.getInt(
            key = GameScenePrefKey.SUBSCRIBED_DAYS_COUNT,
            defaultValue = 0
        )
    }

    /**
     * If nothing is stored, or the JSON fails to parse, onStart emits nothing and the parse error
     * is dropped. The collector then waits for the next saveActiveSubscription.
     */
    override val activeSubscriptionFlow: Flow<ActiveSubscription> =
        activeSubscriptionSource.onStart {
            getActiveSubscription().getOrNull()?.let {
                emit(it)
            }
        }

    /**
     * Returns success(null) when no JSON is stored or Moshi yields null, and failure when parsing
     * throws.
     */
    override suspend fun getActiveSubscription(): Result<ActiveSubscription?> {
        return withContext(dispatchers.io) {
            val saveData = sharedPrefsAppService.getString(
                key = GameScenePrefKey.ACTIVE_SUBSCRIPTION,
                defaultValue = null
            )
            val adapter = moshi.adapter(ActiveSubscription::class.java)
            // runCatching always returns a Result, so the elvis applies only when no string is
            // stored.
            saveData?.let {
                runCatching {
                    adapter.fromJson(it)
                }
            } ?: Result.success(null)
        }
    }

    /**
     * Serialization, the write and the emit share one runCatching. If toJson or putString throws,
     * the caller gets a failure and nothing is emitted.
     */
    override suspend fun saveActiveSubscription(purchase: ActiveSubscription): Result<Unit> {
        return withContext(dispatchers.io) {
            runCatching {
                val adapter = moshi.adapter(ActiveSubscription::class.java)
                sharedPrefsAppService.putString(
                    key = GameScenePrefKey.ACTIVE_SUBSCRIPTION,
                    value = adapter.toJson(purchase)
                )
                activeSubscriptionSource.emit(purchase)
            }
        }
    }

    /**
     * Returns null when no date was ever stored. Otherwise the provider parses the string, and the
     * catch branch below handles strings it rejects.
     */
    override suspend fun getLastSubscriptionTimeUpdates(): Timestamp? {
        val savedDate = sharedPrefsAppService.getString(
            key = GameScenePrefKey.LAST_SUBSCRIBED_DAYS_COUNT_UPDATE_KEY, defaultValue = null
        )
        var savedDateTimestamp: Timestamp? = null
        if (savedDate != null) {
            savedDateTimestamp = try {
                dateTimeProvider.parseFullDateStringToUtcTime(date = savedDate)
            } catch (ex: Exception) {
                // Legacy format: a failure here is only reported, the current time is used either way
                runCatching {
                    // The pattern includes a time part, but LocalDate keeps only the date.
                    // atStartOfDay in the system zone gives epoch seconds, which are then
                    // converted to milliseconds.
                    val parsedDate = LocalDate.parse(
                        savedDate,
                        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
                    )
                    Timestamp(
                        TimeUnit.SECONDS.toMillis(
                            parsedDate.atStartOfDay(
                                ZoneId.systemDefault()
                            ).toEpochSecond()
                        )
                    )
                }.onFailure {
                    Logger.log("date string: $savedDate")
                    Logger.nonFatal(
                        Exception(
                            "AppSessionLocalDataSource: error in local date parsing: toDate()",
                            ex
                        )
                    )
                }

                null ?: dateTimeProvider.currentTime
            }
        }

        return savedDateTimestamp
    }

    /**
     * When conversion throws, the error is reported and the current time's full string is stored
     * instead, so the key is written in both branches.
     */
    override suspend fun setLastSubscriptionTimeUpdates(date: Timestamp) {
        val stringData = try {
            dateTimeProvider.convertToDateTimeString(ms = date.milliseconds.value)
        } catch (ex: Exception) {
            Logger.nonFatal(
                Exception(
                    "AppSessionLocalDataSource: error in local date parsing: toDateString()",
                    ex
                )
            )
            dateTimeProvider.currentTimeFullString()
        }

        sharedPrefsAppService.putString(
            key = GameScenePrefKey.LAST_SUBSCRIBED_DAYS_COUNT_UPDATE_KEY,
            value = stringData
        )
    }
}
