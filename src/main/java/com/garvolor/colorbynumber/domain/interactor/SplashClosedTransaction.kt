package com.garvolor.colorbynumber.domain.interactor

/**
 * The app-settings work [AppSettingsInteractor] runs in one database transaction before the
 * splash screen closes; it is handed the settings interactor to call back into.
 */
class SplashClosedTransaction(
    private val appSettingsInteractor: IAppSettingsInteractor,
) : suspend () -> Unit {
    // Not worked out: no caller or neighbour tells which settings are written here.
    override suspend fun invoke() = Unit
}
