package com.garvolor.colorbynumber.domain.interactor.permissions

import com.garvolor.colorbynumber.data.popup.PopupAction
import com.garvolor.common.mvvm.api.PermissionDomainApi.IPermissionDialogResult
import kotlinx.coroutines.flow.Flow
import permission.Permission

/**
 * Opens the permission dialogs (rationale, "open settings") as popups and the Android app
 * settings, and passes on the users' answers.
 */
interface IPermissionRouter {

    /** The confirmed and cancelled popup actions. */
    val actionUpdatesFlow: Flow<PopupAction>

    /** The answers of the rationale dialogs. */
    val rationaleDialogResult: Flow<IPermissionDialogResult>

    /** The answers of the "open settings" dialogs. */
    val appSettingsDialogResult: Flow<IPermissionDialogResult>

    suspend fun navigateToAndroidAppSettings()

    suspend fun openAppSettingsDialog(permission: Permission)

    suspend fun openRationaleDialog(permission: Permission)
}
