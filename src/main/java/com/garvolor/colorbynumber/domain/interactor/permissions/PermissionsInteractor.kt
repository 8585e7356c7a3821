package com.garvolor.colorbynumber.domain.interactor.permissions

import com.garvolor.common.lifecycle.IDomainActivityTracker
import fa0.IPermissionRequestManager
import permission.Permission
import javax.inject.Inject
import jx0.CoroutineScope
import jx0.launch
import y40.IPermissionRouter
import y40.IPermissionsInteractor
import y40.IPermissionsNavigationInteractor
import y40.PermissionStatusFilterFlow
import y40.WritePermissionStatusFlow

internal class PermissionsInteractor @Inject constructor(
    private val permissionRequestManager: IPermissionRequestManager,
    private val permissionRouter: IPermissionRouter,
    private val permissionsNavigationInteractor: IPermissionsNavigationInteractor,
    private val domainActivityTracker: IDomainActivityTracker,
) : IPermissionsInteractor {
    /**
     * Only results for WRITE_EXTERNAL_STORAGE pass through to this flow.
     */
    override val writePermissionStatusFlow = WritePermissionStatusFlow(
        upstream = PermissionStatusFilterFlow(
            upstream = permissionRequestManager.requestResultFlow,
            permissions = arrayOf(Permission.WRITE_EXTERNAL_STORAGE),
        ),
    )

    /**
     * The observer lives as long as the given scope. Each further call launches another collector.
     */
    override fun init(coroutineScope: CoroutineScope) {
        coroutineScope.launch { observeWritePermissionCoroutine() }
    }

    override suspend fun requestReadWritePermission() {
        // Requests WRITE_EXTERNAL_STORAGE only, the same permission that writePermissionStatusFlow
        // filters on.
        permissionRequestManager.requestPermission(Permission.WRITE_EXTERNAL_STORAGE)
    }

    //region Implementation

    private suspend fun observeWritePermissionCoroutine() {
        // Suspends for as long as actionUpdatesFlow keeps emitting. Only confirmed and cancelled
        // actions reach handleAction.
        permissionRouter.actionUpdatesFlow.collect { action ->
            permissionsNavigationInteractor.handleAction(action)
        }
    }

    //endregion
}
