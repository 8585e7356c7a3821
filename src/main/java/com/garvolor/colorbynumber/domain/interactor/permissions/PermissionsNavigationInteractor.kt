/*
 * Passes permission dialog requests to a router that can be attached and detached at runtime, and
 * forwards the dialog results back out. The router sits in a state flow, and getRouter suspends
 * each caller until a router is attached. init must run before any results can come out. It
 * launches two collectors that take the router present when they start, or the first one attached
 * later, and relay its rationale and app-settings results into this class's shared flows. Requests
 * for ordinal 6 never reach the router and are answered at once as cancelled.
 */
package com.garvolor.colorbynumber.domain.interactor.permissions

import com.garvolor.colorbynumber.data.popup.PermissionSettingsOpenSettings
import com.garvolor.colorbynumber.data.popup.PopupAction
import com.garvolor.common.mvvm.api.PermissionDomainApi.DialogResult
import com.garvolor.common.mvvm.api.PermissionDomainApi.IPermissionDialogResult
import permission.Permission
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class PermissionsNavigationInteractor : IPermissionsNavigationInteractor {

  /**
   * Null means no router is attached. Callers of getRouter wait while it stays null.
   */
  private val permissionRouter: MutableStateFlow<IPermissionRouter?> = MutableStateFlow(null)

  /**
   * These shared flows have no replay or buffer. A result emitted while nothing collects is
   * dropped, and emit suspends until the current collectors take it.
   */
  override val rationaleDialogResult = MutableSharedFlow<IPermissionDialogResult>()
  override val appSettingsDialogResult = MutableSharedFlow<IPermissionDialogResult>()

  private suspend fun getRouter(router: MutableStateFlow<IPermissionRouter?>): IPermissionRouter {
    // Returns at once if a router is already attached, otherwise suspends until one is. Only that
    // single value is taken.
    return router.filterNotNull().first()
  }

  override fun attachPermissionRouter(router: IPermissionRouter) {
    permissionRouter.value = router
  }

  override fun detachPermissionRouter() {
    // Calls already waiting in getRouter keep waiting for the next router. Collectors started by
    // init keep the router they already received.
    permissionRouter.value = null
  }

  override fun init(coroutineScope: CoroutineScope) {
    coroutineScope.launch {
      // Suspends until a router exists, then relays its rationale results for as long as
      // coroutineScope is active.
      getRouter(permissionRouter).rationaleDialogResult.collect { rationaleDialogResult.emit(it) }
    }
    coroutineScope.launch {
      getRouter(permissionRouter).appSettingsDialogResult.collect { appSettingsDialogResult.emit(it) }
    }
  }

  override suspend fun openAndroidAppSettings() {
    getRouter(permissionRouter).navigateToAndroidAppSettings()
  }

  override suspend fun openAppSettingsDialog(permission: Permission) {
    // The permission with ordinal 6 is answered as cancelled without opening a dialog.
    when (permission.ordinal) {
      // Suspends until a router is attached. Ordinals not listed in either branch do nothing.
      0, 1, 2, 3, 4, 5 -> getRouter(permissionRouter).openAppSettingsDialog(permission)
      // Emits the cancellation on the same flow a router result would use, so collectors see one
      // stream either way.
      6 -> appSettingsDialogResult.emit(
        PermissionDialogResult(permission, DialogResult.CANCELLED)
      )
    }
  }

  override suspend fun openRationaleDialog(permission: Permission) {
    // The permission with ordinal 6 is answered as cancelled without opening a dialog.
    when (permission.ordinal) {
      0, 1, 2, 3, 4, 5 -> getRouter(permissionRouter).openRationaleDialog(permission)
      6 -> rationaleDialogResult.emit(
        PermissionDialogResult(permission, DialogResult.CANCELLED)
      )
    }
  }

  /** The "open settings" choice opens the app's system settings; the answers come through the router. */
  override suspend fun handleAction(action: PopupAction) {
    // Any other action type is ignored.
    if (action is PermissionSettingsOpenSettings) openAndroidAppSettings()
  }

  /**
   * Carries the result that this class emits itself for the ordinal 6 case.
   */
  data class PermissionDialogResult(
    override val permission: Permission,
    override val dialogResult: DialogResult,
  ) : IPermissionDialogResult

}
