package com.garvolor.common.mvvm.api

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import permission.Permission

/**
 * Contracts of the runtime-permission flow: the results the activity receives are passed in
 * through IPermissionResultSource and read back through IPermissionResultProvider.
 */
interface PermissionDomainApi {

    /** One answer of the system permission dialog, as Activity.onRequestPermissionsResult gives it. */
    data class PermissionResult(
        val requestCode: Int,
        val permissions: List<String>,
        val grantResults: List<Int>,
    )

    /** Takes the activity's permission results. */
    interface IPermissionResultSource {

        suspend fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray,
        )
    }

    /** Publishes the permission results as they arrive. */
    interface IPermissionResultProvider {

        val permissionResultFlow: SharedFlow<PermissionResult>
    }

    /** How one permission request ended, as IPermissionRequestManager publishes it. */
    enum class RequestResult {
        GRANTED,
        DENIED,
        BLOCKED,
        ERROR,
        CLOSED,
        BLOCKED_NOW,
        DENIED_NOW,
        OPEN_APP_SETTINGS,
    }

    /** The result of a request for one permission. */
    interface IPermissionResult {
        val permission: Permission
        val requestResult: RequestResult
    }

    /** Asks for permissions and publishes each request's result. */
    interface IPermissionRequestManager {

        val requestResultFlow: SharedFlow<IPermissionResult>

        fun init()

        suspend fun requestPermission(permission: Permission)
    }

    /** The app's dialogs the permission requests open. */
    interface INavigationDependency {

        suspend fun openRationaleDialog(permission: Permission)

        suspend fun openAppSettingsDialog(permission: Permission)
    }

    /** The user's answer in a permission dialog. */
    enum class DialogResult {
        CONFIRMED,
        CANCELLED,
    }

    /** The answer of the rationale or app-settings dialog of one permission. */
    interface IPermissionDialogResult {
        val permission: Permission
        val dialogResult: DialogResult
    }

    /** Whether a permission is held now; ERROR when it couldn't be checked. */
    enum class PermissionStatus {
        GRANTED,
        DENIED,
        ERROR,
    }

    /** The system dialog's answer to one permission request. */
    enum class PermissionAnswer {
        GRANTED,
        DENIED,
    }

    /** Checks whether the app holds a permission. */
    interface IPermissionStatusService {

        fun checkPermission(permission: Permission): Result<Boolean>
    }

    /** Tells a permission's status. */
    interface IPermissionStatusManager {

        fun getPermissionStatus(permission: Permission): PermissionStatus
    }

    /** Asks the main activity for permissions and tells whether it would show a rationale. */
    interface IPermissionRequestService {

        /** Starts following the activity's permission results. */
        fun init()

        /** The answer to one request, asked once the flow is collected. */
        fun requestPermission(permission: Permission): Flow<PermissionAnswer>

        /** Fails when there is no main activity. */
        fun shouldShowPermissionRationale(permission: Permission): Result<Boolean>
    }
}
