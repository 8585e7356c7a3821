/*
 * Reads a session record stored as JSON under the "sessionInfo" key of the SESSION preferences and
 * turns it into a SessionInfo, reporting parse errors as failed Results. The preference calls
 * (hasKey, getString, removeKey) come from the IPrefs instance the class delegates to. Reads and
 * removal run on the IO dispatcher. The in-memory sessionInfo set by update is kept apart from
 * storage and is never consulted by getSessionInfo.
 */
package com.garvolor.colorbynumber.data.repository.migration.data_source

import android.content.Context
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.repository.SessionInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import kotlinx.coroutines.withContext
import com.garvolor.common.time.Timestamp
import javax.inject.Inject
import com.garvolor.colorbynumber.data.db.prefs.IPrefs

class AppSessionMigrationLocalDataSource @Inject constructor(
    private val context: Context,
    private val dispatchers: IDispatchers,
    sharedPrefsServiceProvider: ISharedPrefsServiceProvider,
    private val moshi: Moshi
) : IAppSessionMigrationLocalDataSource, IPrefs by sharedPrefsServiceProvider.getPrefs(
    SharedPrefsNames.SESSION
) {
    /**
     * Only update writes this field; nothing in this class reads it or persists it.
     */
    var sessionInfo: SessionInfo? = null

    override fun update(sessionInfo: SessionInfo) {
        this.sessionInfo = sessionInfo
    }

    override suspend fun getSessionInfo(): Result<SessionInfo?> =
        withContext(dispatchers.io) {
            val adapter: JsonAdapter<SessionEntity> =
                moshi.adapter(SessionEntity::class.java)

            // A missing key, a null string or a JSON null all end in success(null); malformed JSON
            // becomes a failure.
            if (hasKey(key = "sessionInfo")) {
                // getOrThrow rethrows a failed preference read, so that exception escapes
                // withContext instead of becoming a failed Result.
                val jsonString = getString("sessionInfo", null).getOrThrow()
                if (jsonString != null) {
                    // Besides malformed JSON, a missing or null "number" or "lastUpdateTime" also
                    // throws from the adapter and ends up here as a failure; a bare JSON null
                    // literal yields null and falls through to success(null).
                    val sessionEntity = runCatching { adapter.fromJson(jsonString) }
                        .getOrElse { return@withContext Result.failure(it) }
                    if (sessionEntity != null) {
                        return@withContext getSessionInfo(sessionEntity)
                    }
                }
            }
            Result.success(null)
        }

    // Converts the stored entity into the domain model on the IO dispatcher.
    private suspend fun getSessionInfo(sessionEntity: SessionEntity): Result<SessionInfo?> =
        withContext(dispatchers.io) {
            // startTime!! throws if the stored entity had no startTime, and that exception becomes
            // a failed Result.
            runCatching {
                SessionInfo(
                    startTime = sessionEntity.startTime!!,
                    lastUpdateTime = sessionEntity.lastUpdateTime,
                    sessionTime = sessionEntity.sessionTime,
                    number = sessionEntity.number
                )
            }
        }

    /**
     * Only the "sessionInfo" key is removed; other entries in the SESSION preferences stay.
     */
    override suspend fun removePreferences() {
        withContext(dispatchers.io) {
            removeKey(key = "sessionInfo")
        }
    }

    /**
     * With generateAdapter set, Moshi resolves this type to
     * AppSessionMigrationLocalDataSource_SessionEntityJsonAdapter by name, so renaming or moving
     * the class means that adapter must move with it.
     */
    @JsonClass(generateAdapter = true)
    data class SessionEntity(
        val startTime: Timestamp?,
        val number: Int,
        val lastUpdateTime: Timestamp,
        val sessionTime: Timestamp?
    )

    companion object
}
