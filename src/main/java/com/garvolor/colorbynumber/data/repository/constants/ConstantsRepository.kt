/*
 * Gives the domain layer the app constants. Kotlin delegation forwards each AppConstants member to
 * constantsDataSource, except serverUrl and isCustomBuild, which are overridden here.
 */
package com.garvolor.colorbynumber.data.repository.constants

import com.garvolor.colorbynumber.data.repository.constants.AppConstants
import com.garvolor.colorbynumber.domain.repository.IConstantsRepository
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import com.garvolor.colorbynumber.data.repository.settings.data_source.ISettingsLocalDataSource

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

    /**
     * True exactly when isProdBuild is false.
     */
    override val isCustomBuild: Boolean
        get() = !constantsDataSource.isProdBuild
}
