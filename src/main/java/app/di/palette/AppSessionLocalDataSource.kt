/*
 * Stores counters and timestamps in SettingsStore under separate keys. Timestamps are kept as
 * local date-time strings in the form yyyy-MM-dd'T'HH:mm:ss, without a zone. The start-time and
 * pause-time getters write a default the first time they find nothing, so later reads return that
 * same value. Parse and format failures are logged and replaced with the current system-default
 * time instead of throwing.
 */
package app.di.palette

import app.counter.source.CounterSource
import app.logging.Logger.logError
import app.startup.data.SettingsStore
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

/**
 * Реализация источника данных для [CounterSource].
 * Использует [SettingsStore] для хранения и получения времени запуска приложения
 * и счётчика запусков.
 */
class AppSessionLocalDataSource(private val sharedPrefs: SettingsStore) : CounterSource {

    /**
     * The pattern has no fraction of a second, so a saved value loses its sub-second digits on a
     * round trip.
     */
    private val dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

    /**
     * Reads SESSION_NUMBER, the same key that updateRewardCount writes.
     */
    override suspend fun getEventCount(): Int =
        sharedPrefs.getInt(SettingsStore.SettingsKey.SESSION_NUMBER, 0)

    override suspend fun updateRewardCount(count: Int) {
        sharedPrefs.setInt(SettingsStore.SettingsKey.SESSION_NUMBER, count)
    }

    /**
     * Defaults to 1, unlike the other counters, which default to 0.
     */
    override suspend fun getOpenCount(): Int =
        sharedPrefs.getInt(SettingsStore.SettingsKey.ACTIVE_DAYS_COUNT, 1)

    override suspend fun updateDate(date: LocalDateTime) {
        sharedPrefs.setString(SettingsStore.SettingsKey.LAST_LAUNCH_DATE_KEY, formatDateTime(date))
    }

    override suspend fun getStartTime(): LocalDateTime {
        val stored = sharedPrefs.getString(SettingsStore.SettingsKey.LAST_LAUNCH_DATE_KEY, null)
        return if (stored != null) {
            parseDateTime(stored)
        } else {
            // Возвращаем время на 10 минут раньше текущего.
            getCurrentSessionTime().minusMinutes(10).also {
                // Persisting the default makes later calls return this same moment. Otherwise each
                // call would step back ten minutes from a new current time.
                sharedPrefs.setString(SettingsStore.SettingsKey.LAST_LAUNCH_DATE_KEY, formatDateTime(it))
            }
        }
    }

    override suspend fun setPendingCount(count: Int) {
        sharedPrefs.setInt(SettingsStore.SettingsKey.ACTIVE_DAYS_COUNT, count)
    }

    override suspend fun getResumeCount(): Int =
        sharedPrefs.getInt(SettingsStore.SettingsKey.SUBSCRIBED_DAYS_COUNT, 0)

    override suspend fun setCompletedCount(count: Int) {
        sharedPrefs.setInt(SettingsStore.SettingsKey.SUBSCRIBED_DAYS_COUNT, count)
    }

    /**
     * Unlike the start and pause getters, this returns null when nothing is stored and writes no
     * default.
     */
    override suspend fun getNextDate(): LocalDateTime? =
        sharedPrefs.getString(SettingsStore.SettingsKey.LAST_SUBSCRIBED_DAYS_COUNT_UPDATE_KEY, null)?.let {
            parseDateTime(it)
        }

    override suspend fun saveDate(date: LocalDateTime) {
        sharedPrefs.setString(SettingsStore.SettingsKey.LAST_SUBSCRIBED_DAYS_COUNT_UPDATE_KEY, formatDateTime(date))
    }

    override suspend fun getPauseTime(): LocalDateTime {
        val existing = sharedPrefs.getString(SettingsStore.SettingsKey.FIRST_LAUNCH_DATE, null)
        return if (existing != null) {
            parseDateTime(existing)
        } else {
            getCurrentSessionTime().also {
                sharedPrefs.setString(SettingsStore.SettingsKey.FIRST_LAUNCH_DATE, formatDateTime(it))
            }
        }
    }

    private fun getCurrentSessionTime(): LocalDateTime = LocalDateTime.now(ZoneId.systemDefault())

    private fun parseDateTime(date: String): LocalDateTime =
        try {
            LocalDateTime.from(dateTimeFormatter.parse(date))
        } catch (e: Exception) {
            logError(Exception("AppSessionLocalDataSource: error in local date parsing: toDate()", e))
            // A corrupt stored value therefore reads as the current time. The stored string is not
            // rewritten.
            getCurrentSessionTime()
        }

    private fun formatDateTime(date: LocalDateTime): String =
        try {
            dateTimeFormatter.format(date)
        } catch (e: Exception) {
            logError(Exception("AppSessionLocalDataSource: error in local date parsing: toDateString()", e))
            // Formats the current time instead, so callers always get a string that parseDateTime
            // can read.
            dateTimeFormatter.format(getCurrentSessionTime())
        }
}
