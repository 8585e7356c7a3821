/*
 * Exposes a cold Flow of whether landscape is enabled: each collection runs emitLandscapeEnabled
 * afresh, with the collector as emitter and the device and settings repositories as its sources.
 */
package com.garvolor.colorbynumber.domain.use_case

import com.garvolor.colorbynumber.domain.repository.IDeviceRepository
import com.garvolor.colorbynumber.domain.repository.ISettingsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LandscapeEnabledUseCase @Inject constructor(
        private val deviceRepository: IDeviceRepository,
        private val settingsRepository: ISettingsRepository
) {
    fun isLandscapeEnabled(): Flow<Boolean> = flow {
        emitLandscapeEnabled(
                emitter = this,
                deviceRepository = deviceRepository,
                settingsRepository = settingsRepository
        )
    }
}
