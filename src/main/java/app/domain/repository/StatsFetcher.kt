/*
 * Declares two suspending remote-config fetches, one for the latest and one for all, each returned
 * as a Result.
 */
package app.domain.repository

import app.infosystem.config.RemoteConfig
import app.result.Result

interface StatsFetcher {
    suspend fun fetchLatest(): Result<RemoteConfig>
    suspend fun fetchAll(): Result<RemoteConfig>
}
