package com.garvolor.colorbynumber.domain.interactor.permissions

import com.garvolor.colorbynumber.data.popup.PopupAction
import com.garvolor.common.mvvm.api.PermissionDomainApi.INavigationDependency
import com.garvolor.common.mvvm.api.PermissionDomainApi.IPermissionDialogResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

/**
 * The permission requests' navigation: opens their dialogs through the attached router and
 * publishes the dialogs' answers.
 */
interface IPermissionsNavigationInteractor : INavigationDependency {

    val rationaleDialogResult: SharedFlow<IPermissionDialogResult>

    val appSettingsDialogResult: SharedFlow<IPermissionDialogResult>

    fun attachPermissionRouter(router: IPermissionRouter)

    fun detachPermissionRouter()

    fun init(coroutineScope: CoroutineScope)

    suspend fun openAndroidAppSettings()

    /** Follows one confirmed or cancelled permission popup action. */
    suspend fun handleAction(action: PopupAction)
}
