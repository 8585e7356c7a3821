/*
 * Reads RemoteConfig from a local or a remote source and passes source failures through unchanged.
 * The local read may succeed with null. The remote read turns a null payload into a failure, so a
 * successful loadRemote always carries a config.
 */
package app.domain.repository

import app.result.Result
import app.info.source.ConfigLocalSource
import app.info.source.ConfigRemoteSource
import app.infosystem.config.RemoteConfig

class RemoteConfigRepository(
    private val remoteDataSource: ConfigRemoteSource,
    private val localDataSource: ConfigLocalSource
) : ConfigStore {

    override suspend fun loadLocal(): Result<RemoteConfig?> {
        return when (val result = localDataSource.fetchAll()) {
            is Result.Success -> {
                // Rewraps the data so the success type matches Result<RemoteConfig?>.
                Result.Success(result.data)
            }
            is Result.Failure -> {
                result
            }
        }
    }

    override suspend fun loadRemote(): Result<RemoteConfig> {
        return when (val result = remoteDataSource.fetchLatest()) {
            is Result.Success -> {
                val data = result.data
                if (data != null) {
                    Result.Success(data)
                } else {
                    Result.Failure(Exception("no data"))
                }
            }
            is Result.Failure -> {
                result
            }
        }
    }
}
