/*
 * Contract for getting a Store, either as a stream of Results or as a single fetch.
 */
package app.domain.repository

import app.store.Store
import app.result.Result
import kotlinx.coroutines.flow.Flow

interface SessionRepository {

    fun observeStore(): Flow<Result<Store>>

    suspend fun fetchStore(): Result<Store>
}
