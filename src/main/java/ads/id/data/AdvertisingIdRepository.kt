/*
 * Source of the advertising ID, as a nullable flow and a current value, with tracking toggles.
 */
package ads.id.data

import kotlinx.coroutines.flow.Flow

interface AdvertisingIdRepository {
    val idFlow: Flow<String?>

    fun getId(): String

    suspend fun enableTracking()

    suspend fun disableTracking()
}
