package com.garvolor.colorbynumber.domain.interactor.permissions

/** Opens the system settings page of this app, where a blocked permission can be granted. */
interface INavigateToAndroidAppSettingsRouter {

    suspend fun navigateToAndroidAppSettings()
}
