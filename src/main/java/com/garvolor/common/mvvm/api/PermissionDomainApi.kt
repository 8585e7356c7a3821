package com.garvolor.common.mvvm.api

import kotlinx.coroutines.flow.SharedFlow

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
}
