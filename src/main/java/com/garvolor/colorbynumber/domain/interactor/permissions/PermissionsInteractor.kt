/*
 * Wires up permission handling. init hands the router to the navigation interactor and starts a
 * coroutine that forwards each filtered popup action from the router to it.
 * requestReadWritePermission asks the request manager for write storage access, and
 * writePermissionStatusFlow exposes the manager's results narrowed to that one permission. init
 * must run before popup answers can reach the navigation interactor.
 */
package com.garvolor.colorbynumber.domain.interactor.permissions

import com.garvolor.common.lifecycle.IDomainActivityTracker
import com.garvolor.common.mvvm.api.PermissionDomainApi.IPermissionRequestManager
import permission.Permission
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.garvolor.colorbynumber.domain.interactor.permissions.IPermissionRouter
import com.garvolor.colorbynumber.domain.interactor.permissions.IPermissionsInteractor
import com.garvolor.colorbynumber.domain.interactor.permissions.IPermissionsNavigationInteractor
import com.garvolor.colorbynumber.domain.interactor.permissions.PermissionStatusFilterFlow
import com.garvolor.colorbynumber.domain.interactor.permissions.WritePermissionStatusFlow

internal class PermissionsInteractor @Inject constructor(
    private val permissionRequestManager: IPermissionRequestManager,
    private val permissionRouter: IPermissionRouter,
    private val permissionsNavigationInteractor: IPermissionsNavigationInteractor,
    private val domainActivityTracker: IDomainActivityTracker,
) : IPermissionsInteractor {
    override val writePermissionStatusFlow = WritePermissionStatusFlow(
        upstream = PermissionStatusFilterFlow(
            upstream = permissionRequestManager.requestResultFlow,
            permissions = arrayOf(Permission.WRITE_EXTERNAL_STORAGE),
        ),
    )

    /**
     * Attaching comes before the launch, so the router is in place before the first action is
     * forwarded. A second call would start a second collector.
     */
    override fun init(coroutineScope: CoroutineScope) {
        // The navigation interactor opens the permission dialogs through this router.
        permissionsNavigationInteractor.attachPermissionRouter(permissionRouter)
        coroutineScope.launch { observeWritePermissionCoroutine() }
    }

    /**
     * The outcome is not returned here; it arrives through requestResultFlow and so through
     * writePermissionStatusFlow.
     */
    override suspend fun requestReadWritePermission() {
        permissionRequestManager.requestPermission(Permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Nothing known to do here: MainActivity's OrientationLockHandler locks the orientation from
     * the view model's landscape-enabled state.
     */
    override suspend fun lockScreenOrientation() {
    }

    //region Implementation

    private suspend fun observeWritePermissionCoroutine() {
        // Suspends for as long as the action flow keeps running, normally until the scope passed
        // to init is cancelled.
        permissionRouter.actionUpdatesFlow.collect { action ->
            permissionsNavigationInteractor.handleAction(action)
        }
    }

    //endregion
}
