package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.CircleColoringMode
import com.garvolor.colorbynumber.domain.model.CircleColoringModeWithRcState

/**
 * The app-settings work [AppSettingsInteractor] runs in one database transaction before the
 * splash screen closes; it is handed the settings interactor to call back into.
 */
class SplashClosedTransaction(
    private val appSettingsInteractor: AppSettingsInteractor,
) : suspend () -> Unit {
    /**
     * Takes the colouring mode of the session's remote config (its snapshot) into the settings.
     * The player's switch is kept while the served mode is the one it was made under; a newly
     * served mode starts from its own default, Default activated and Available inactivated.
     */
    override suspend fun invoke() = with(appSettingsInteractor) {
        val current = appSettingsRepository.getCurrent().getOrThrow().circleColoringMode
        val circleColoringMode = when (remoteConfigRepository.getSnapshot().circleColoringMode) {
            CircleColoringMode.Disabled -> CircleColoringModeWithRcState.Disable
            CircleColoringMode.Default -> when (current) {
                CircleColoringModeWithRcState.ActivatedWithRcDefault,
                CircleColoringModeWithRcState.InactivatedWithRcDefault -> current
                else -> CircleColoringModeWithRcState.ActivatedWithRcDefault
            }
            CircleColoringMode.Available -> when (current) {
                CircleColoringModeWithRcState.ActivatedWithRcAvailable,
                CircleColoringModeWithRcState.InactivatedWithRcAvailable -> current
                else -> CircleColoringModeWithRcState.InactivatedWithRcAvailable
            }
        }
        appSettingsRepository.setCircleColoringModeWithRcState(circleColoringMode).getOrThrow()
    }
}
