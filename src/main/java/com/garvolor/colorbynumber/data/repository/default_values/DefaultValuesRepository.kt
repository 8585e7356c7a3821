/*
 * Seeds local default values and a default CDN host list. initDefaultValues runs the statistics
 * and then the app-settings data source's own default setup inside a single
 * transactionExecutor.execute call and returns that call's Result. saveDefaultCdnHosts writes a
 * host list read from a system property.
 */
package com.garvolor.colorbynumber.data.repository.default_values

import com.garvolor.colorbynumber.data.repository.settings.data_source.IAppSettingsLocalDataSource
import com.garvolor.colorbynumber.data.repository.settings.data_source.IStatisticsLocalDataSource
import com.garvolor.colorbynumber.domain.repository.IDefaultValuesRepository
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor
import javax.inject.Inject

class DefaultValuesRepository @Inject constructor(
    private val transactionExecutor: ITransactionExecutor,
    private val statisticsLocalDataSource: IStatisticsLocalDataSource,
    private val appSettingsLocalDataSource: IAppSettingsLocalDataSource,
) : IDefaultValuesRepository {

    override suspend fun initDefaultValues(): Result<Unit> {
        return transactionExecutor.execute {
            // Both calls share one execute block, so statistics defaults are written before
            // app-settings defaults within the same executor run.
            statisticsLocalDataSource.initDefaultValues()
            appSettingsLocalDataSource.initDefaultValues()
        }
    }

    override suspend fun saveDefaultCdnHosts(): Result<Unit> {
        // The list always holds exactly one host: the property value when it is set, otherwise the
        // fallback literal.
        return appSettingsLocalDataSource.setCdnHosts(listOf(System.getProperty(CDN_HOST_PROPERTY, "https://cdn.example")))
    }

    companion object {
        /** System property holding the default CDN host (until the meta's hosts come), e.g. set by the test or launcher. */
        const val CDN_HOST_PROPERTY = "cdn.host"
    }
}
