package com.garvolor.colorbynumber.data.repository.constants

import config.AppConstants
import domain.IConstantsRepository
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import settings.ISettingsLocalDataSource

/**
 * Every AppConstants member except serverUrl is forwarded to constantsDataSource.
 */
class ConstantsRepository @Inject constructor(
    val constantsDataSource: AppConstants,
    val settingsLocalDataSource: ISettingsLocalDataSource
) : IConstantsRepository, AppConstants by constantsDataSource {
    override val serverUrl: String
        get() {
            // Non-prod builds resolve the server url in a blocking coroutine
            return if (constantsDataSource.isProdBuild)
                constantsDataSource.serverUrl
            else
                runBlocking {
                    constantsDataSource.serverUrl
                }
        }
}
