package com.garvolor.colorbynumber.domain.use_case

import app.info.model.DeviceType
import com.garvolor.colorbynumber.domain.repository.IDeviceRepository
import com.garvolor.colorbynumber.domain.repository.ISettingsRepository
import kotlinx.coroutines.flow.FlowCollector

/** Emits whether landscape is allowed: always on a tablet, on a phone when its setting is on. */
suspend fun emitLandscapeEnabled(
    emitter: FlowCollector<Boolean>,
    deviceRepository: IDeviceRepository,
    settingsRepository: ISettingsRepository,
) {
    emitter.emit(deviceRepository.deviceType == DeviceType.TABLET || settingsRepository.isPhoneLandscapeEnabled())
}
