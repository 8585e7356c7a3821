/*
 * Runs first-launch setup by initializing default values and then running the version-15
 * migration. It also reads and stores the first-launch state through the settings repository,
 * rethrowing each repository failure to the caller.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.repository.IAppSettingsRepository
import com.garvolor.colorbynumber.domain.repository.IDefaultValuesRepository
import javax.inject.Inject

class FirstLaunchDependencyInteractor @Inject constructor(
  private val defaultValuesRepository: IDefaultValuesRepository,
  private val appSettingsRepository: IAppSettingsRepository,
  private val migrationInteractor: IMigrationInteractor,
) : IFirstLaunchDependencyInteractor {

  override suspend fun doFirstLaunchJob() {
    // The migration runs only when the default values succeed; a failed initialization skips it,
    // and getOrThrow rethrows that failure.
    defaultValuesRepository.initDefaultValues()
      .onSuccess {
        migrationInteractor.migrateTo15AppVersion()
      }
      .getOrThrow()
  }

  override suspend fun isFirstLaunch(): Boolean {
    return appSettingsRepository.isFirstLaunch().getOrThrow()
  }

  override suspend fun setLaunchSuccess(isOldUser: Boolean) {
    appSettingsRepository.setFirstLaunchSuccess(isOldUser).getOrThrow()
  }

}
