/*
 * Contract for profile items keyed by a String id. It covers observing, fetching, deleting and
 * looking up profiles, and reading each profile's progress, unlock state and end date.
 */
package app.domain.repository

import app.infosystem.config.InfoSystemItem
import app.infosystem.config.InfoSystemModel
import app.result.Result
import kotlinx.coroutines.flow.Flow

interface UserDataStore {
    suspend fun deleteProfile(id: String)

    fun observeProfiles(): Flow<List<InfoSystemItem>>

    suspend fun fetchAllProfiles(): Result<InfoSystemModel>

    suspend fun getProfileByKey(key: String): InfoSystemItem

    suspend fun getProgressPercent(profileId: String): Int

    /**
     * getEndDate and setExpiryDate both use the threeten backport Instant and take the active
     * profile's id.
     */
    suspend fun getEndDate(activeProfileId: String): org.threeten.bp.Instant

    suspend fun isProfileUnlocked(id: String): Boolean

    suspend fun setExpiryDate(activeProfileId: String, date: org.threeten.bp.Instant)
}
