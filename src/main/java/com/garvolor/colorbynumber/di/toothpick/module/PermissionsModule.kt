/*
 * Binds the permission stack: the storage-permission interactor, the dialog navigation interactor,
 * the routers, and the request, status and result services beneath them. Two objects are created
 * here and each is bound under two interfaces, so code that sees them through different types
 * reaches one instance. The rest are singletons, except the app-settings router.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.domain.interactor.permissions.INavigateToAndroidAppSettingsRouter
import com.garvolor.colorbynumber.domain.interactor.permissions.IPermissionRouter
import com.garvolor.colorbynumber.domain.interactor.permissions.IPermissionsInteractor
import com.garvolor.colorbynumber.domain.interactor.permissions.IPermissionsNavigationInteractor
import com.garvolor.colorbynumber.domain.interactor.permissions.PermissionRouter
import com.garvolor.colorbynumber.domain.interactor.permissions.PermissionsInteractor
import com.garvolor.colorbynumber.domain.interactor.permissions.PermissionsNavigationInteractor
import com.garvolor.colorbynumber.navigation.NavigateToAndroidAppSettingsRouter
import com.garvolor.common.mvvm.api.PermissionDomainApi.INavigationDependency
import com.garvolor.common.mvvm.api.PermissionDomainApi.IPermissionRequestManager
import com.garvolor.common.mvvm.api.PermissionDomainApi.IPermissionRequestService
import com.garvolor.common.mvvm.api.PermissionDomainApi.IPermissionResultProvider
import com.garvolor.common.mvvm.api.PermissionDomainApi.IPermissionResultSource
import com.garvolor.common.mvvm.api.PermissionDomainApi.IPermissionStatusManager
import com.garvolor.common.mvvm.api.PermissionDomainApi.IPermissionStatusService
import com.garvolor.common.mvvm.permission.PermissionRequestManager
import com.garvolor.common.mvvm.permission.PermissionRequestService
import com.garvolor.common.mvvm.permission.PermissionResultService
import com.garvolor.common.mvvm.permission.PermissionStatusManager
import com.garvolor.common.mvvm.permission.PermissionStatusService
import toothpick.config.Module

/**
 * The runtime permissions, app-wide: the storage permission's interactor, the navigation of its
 * dialogs (rationale, "open settings") and the router to the app's system settings; the request
 * chain (status, request through the main activity, results) beneath the interactor.
 */
class PermissionsModule : Module() {
    init {
        bind(IPermissionsInteractor::class.java).to(PermissionsInteractor::class.java).singleton()
        // One navigation interactor: the request manager opens the dialogs it routes.
        val navigationInteractor = PermissionsNavigationInteractor()
        // One object goes to toInstance on both interfaces. Two to(...).singleton() bindings would
        // each cache an object of their own.
        bind(IPermissionsNavigationInteractor::class.java).toInstance(navigationInteractor)
        bind(INavigationDependency::class.java).toInstance(navigationInteractor)
        // Permission routing is a singleton, while the app-settings router below is resolved again
        // on each injection.
        bind(IPermissionRouter::class.java).to(PermissionRouter::class.java).singleton()
        bind(INavigateToAndroidAppSettingsRouter::class.java).to(NavigateToAndroidAppSettingsRouter::class.java)
        // The request manager, the status manager and both services are one per scope, so every
        // caller reaches the same objects.
        bind(IPermissionRequestManager::class.java).to(PermissionRequestManager::class.java).singleton()
        bind(IPermissionStatusManager::class.java).to(PermissionStatusManager::class.java).singleton()
        bind(IPermissionStatusService::class.java).to(PermissionStatusService::class.java).singleton()
        bind(IPermissionRequestService::class.java).to(PermissionRequestService::class.java).singleton()
        // One result service: the activity passes results in, the request service reads them.
        val resultService = PermissionResultService()
        // This object is created with the module, so it exists before the activity passes any
        // result into it.
        bind(IPermissionResultSource::class.java).toInstance(resultService)
        bind(IPermissionResultProvider::class.java).toInstance(resultService)
    }
}
