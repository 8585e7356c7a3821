package app.domain.usecase

import app.config.remote.RemoteConfigSource
import app.domain.repository.DeviceInfoProvider
import app.domain.repository.SettingsStore

/**
 * Holds the sources that decide whether landscape layouts should be offered.
 */
class LandscapeEnabledUseCase(
    val deviceRepository: DeviceInfoProvider,
    val settingsRepository: SettingsStore,
    val remoteConfigInteractor: RemoteConfigSource,
)
