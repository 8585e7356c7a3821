/*
 * Exposes statistics storage for migration code. getTotalTime and removePreferences run the
 * Context helpers readTotalTime and clearPreferences on dispatchers.io. Every IPrefs method
 * forwards unchanged to one IPrefs obtained for PrefsType.STATISTICS. The class keeps no state
 * beyond that delegate, so its calls may come in any order, and results and failures are whatever
 * the helpers or the delegate report.
 */
package com.garvolor.colorbynumber.data.repository.migration.data_source

import android.content.Context
import com.garvolor.common.coroutines.IDispatchers
import javax.inject.Inject
import kotlinx.coroutines.withContext
import com.garvolor.colorbynumber.data.repository.migration.data_source.IAppStatisticsDataSource
import com.garvolor.colorbynumber.data.db.prefs.IPrefs
import com.garvolor.colorbynumber.data.db.prefs.PrefsType

class AppStatisticsMigrationLocalDataSource @Inject constructor(
    private val context: Context,
    private val dispatchers: IDispatchers,
    sharedPrefsServiceProvider: ISharedPrefsServiceProvider
) : IAppStatisticsDataSource, IPrefs {
    /**
     * Resolved once at construction. When the provider is SharedPrefsServiceProvider, this is the
     * cached instance shared by every caller that asks that provider for STATISTICS.
     */
    private val prefs: IPrefs =
        sharedPrefsServiceProvider.getPrefs(PrefsType.STATISTICS)

    /*
     * IAppStatisticsDataSource
     */

    override suspend fun getTotalTime(): Result<Long?> = withContext(dispatchers.io) {
        // The Result from readTotalTime is passed through untouched; only the thread changes.
        context.readTotalTime()
    }

    /**
     * Unlike the other members this returns no Result, so an exception thrown by clearPreferences
     * reaches the caller.
     */
    override suspend fun removePreferences() {
        withContext(dispatchers.io) {
            context.clearPreferences()
        }
    }

    /*
     * IPrefs
     */

    override suspend fun getAll(): Result<Map<String, *>> = prefs.getAll()

    /**
     * These delegates do not switch dispatchers themselves; which thread the work runs on is left
     * to prefs.
     */
    override suspend fun getBoolean(key: String, defaultValue: Boolean): Result<Boolean> =
        prefs.getBoolean(key, defaultValue)

    override suspend fun getDouble(key: String, defaultValue: Double): Result<Double> =
        prefs.getDouble(key, defaultValue)

    override suspend fun getInt(key: String, defaultValue: Int): Result<Int> =
        prefs.getInt(key, defaultValue)

    override suspend fun getLong(key: String, defaultValue: Long): Result<Long> =
        prefs.getLong(key, defaultValue)

    override suspend fun getString(key: String, defaultValue: String?): Result<String?> =
        prefs.getString(key, defaultValue)

    override suspend fun hasKey(key: String): Boolean =
        prefs.hasKey(key)

    override suspend fun migrateDouble(key: String) =
        prefs.migrateDouble(key)

    override suspend fun putBoolean(key: String, value: Boolean): Result<Unit> =
        prefs.putBoolean(key, value)

    override suspend fun putDouble(key: String, value: Double): Result<Unit> =
        prefs.putDouble(key, value)

    override suspend fun putLong(key: String, value: Long): Result<Unit> =
        prefs.putLong(key, value)

    override suspend fun putString(key: String, value: String): Result<Unit> =
        prefs.putString(key, value)

    override suspend fun removeKey(key: String): Result<Unit> =
        prefs.removeKey(key)

    override suspend fun setInt(key: String, value: Int): Result<Unit> =
        prefs.setInt(key, value)

    companion object
}
