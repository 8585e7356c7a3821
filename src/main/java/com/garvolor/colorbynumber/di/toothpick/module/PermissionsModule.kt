package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.domain.interactor.permissions.INavigateToAndroidAppSettingsRouter
import com.garvolor.colorbynumber.domain.interactor.permissions.IPermissionRouter
import com.garvolor.colorbynumber.domain.interactor.permissions.IPermissionsInteractor
import com.garvolor.colorbynumber.domain.interactor.permissions.IPermissionsNavigationInteractor
import com.garvolor.colorbynumber.domain.interactor.permissions.PermissionRouter
import com.garvolor.colorbynumber.domain.interactor.permissions.PermissionsInteractor
import com.garvolor.colorbynumber.domain.interactor.permissions.PermissionsNavigationInteractor
import com.garvolor.colorbynumber.navigation.NavigateToAndroidAppSettingsRouter
import toothpick.config.Module

/**
 * The runtime permissions, app-wide: the storage permission's interactor, the navigation of its
 * dialogs (rationale, "open settings") and the router to the app's system settings.
 */
class PermissionsModule : Module() {
    init {
        bind(IPermissionsInteractor::class.java).to(PermissionsInteractor::class.java).singleton()
        bind(IPermissionsNavigationInteractor::class.java).to(PermissionsNavigationInteractor::class.java).singleton()
        bind(IPermissionRouter::class.java).to(PermissionRouter::class.java).singleton()
        bind(INavigateToAndroidAppSettingsRouter::class.java).to(NavigateToAndroidAppSettingsRouter::class.java)
    }
}
