/*
 * Starts settings handling by handing the caller's coroutine scope to the settings repository's
 * init, and keeps no state of its own.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.repository.ISettingsRepository
import kotlinx.coroutines.CoroutineScope
import javax.inject.Inject

class SettingsInteractor @Inject constructor(
    private val settingsRepository: ISettingsRepository,
) : ISettingsInteractor {

    override fun init(coroutineScope: CoroutineScope) {
        settingsRepository.init(coroutineScope)
    }

}
