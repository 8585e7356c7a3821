/*
 * Reads app session values from shared preferences through ISharedPrefsAppService: the active day
 * count, the session number, and the first and last launch timestamps. Stored date strings are
 * converted to UTC timestamps by IDateTimeProvider. Nothing here writes these keys.
 */
package com.garvolor.colorbynumber.data.repository.app_session.data_source

import com.garvolor.colorbynumber.data.repository.app_session.data_source.IAppSessionLocalDataSource
import com.garvolor.logger.Logger
import com.garvolor.common.time.Timestamp
import javax.inject.Inject
import com.garvolor.colorbynumber.domain.data.GameScenePrefKey
import com.garvolor.colorbynumber.domain.data.ISharedPrefsAppService
import com.garvolor.common.time.IDateTimeProvider

class AppSessionLocalDataSource @Inject constructor(
    private val sharedPrefsAppService: ISharedPrefsAppService,
    private val dateTimeProvider: IDateTimeProvider
) : IAppSessionLocalDataSource {

    /**
     * An absent key yields LEFT_ACTIVE_DAYS_DEFAULT, which is 1.
     */
    override suspend fun getActiveDaysCount(): Int? {
        return sharedPrefsAppService.getInt(
            GameScenePrefKey.ACTIVE_DAYS_COUNT, LEFT_ACTIVE_DAYS_DEFAULT
        )
    }

    override suspend fun getFirstSessionDateTime(): Timestamp? {
        // An absent key gives null. A stored string that fails to parse is logged as non-fatal,
        // and the current time is returned instead.
        return sharedPrefsAppService.getString(GameScenePrefKey.FIRST_LAUNCH_DATE, null)?.let {
            try {
                dateTimeProvider.parseFullDateStringToUtcTime(it)
            } catch (e: Exception) {
                Logger.instance.nonFatal(
                    Exception("$TAG: error in local date parsing: toDate()", e)
                )
                dateTimeProvider.currentTime
            }
        }
    }

    override suspend fun getLastSessionDateTime(): Timestamp? {
        // Uses the same fallback as the first-session date: an absent key gives null, and an
        // unparsable value gives the current time.
        return sharedPrefsAppService.getString(GameScenePrefKey.LAST_LAUNCH_DATE_KEY, null)?.let {
            try {
                dateTimeProvider.parseFullDateStringToUtcTime(it)
            } catch (e: Exception) {
                Logger.instance.nonFatal(
                    Exception("$TAG: error in local date parsing: toDate()", e)
                )
                dateTimeProvider.currentTime
            }
        }
    }

    override suspend fun getSessionNumber(): Int? {
        // -1 stands for "not stored" and is mapped to null, so a stored -1 also reads as null.
        return sharedPrefsAppService.getInt(GameScenePrefKey.SESSION_NUMBER, -1).let {
            if (it != -1) it else null
        }
    }

    companion object {
        private const val TAG = "AppSessionLocalDataSource"
        private const val LEFT_ACTIVE_DAYS_DEFAULT = 1
    }
}
