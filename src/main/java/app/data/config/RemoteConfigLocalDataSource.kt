/*
 * Reads the remote config saved through the local settings DAO and wraps it in a Result.
 */
package app.data.config

import app.data.dao.SettingsDao
import app.infosystem.config.RemoteConfig
import app.misc.Placeholder
import app.result.Result
import app.startup.data.ProductLoader

class RemoteConfigLocalDataSource(
    private val remoteConfigDao: SettingsDao,
    remoteConfigEntityMapper: Placeholder
) : ProductLoader {

    override suspend fun loadProducts(): Result<RemoteConfig?> {
        val response = remoteConfigDao.get()
        // A null from the DAO becomes a Failure, so the Success branch here never holds null
        // despite the nullable return type.
        return if (response != null) {
            Result.Success(response)
        } else {
            Result.Failure(Exception("do data"))
        }
    }
}
