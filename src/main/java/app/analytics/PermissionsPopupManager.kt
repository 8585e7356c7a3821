/*
 * Obtains a list of permissions and calls onClose once they are granted. The request is first
 * classified as Rationale, Granted or Request, using PermissionManager and the activity it holds.
 * A Granted result closes at once. Rationale shows a permission dialog, and Request asks the
 * system before showing one. After a dialog opens, the first PermissionAction from the shared
 * PopupActionQueue decides whether to open app settings or request again.
 */
package app.analytics

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.handler.di.PopupActionQueue
import app.permissions.Permission
import app.permissions.PermissionManager
import app.permissions.PermissionResult
import app.screens.AppSettingsScreen
import app.screens.PermissionDialogScreen
import app.ui.base.ScreenRouter
import app.ui.dialogs.permission.PermissionHost
import com.garvolor.colorbynumber.data.popup.PopupAction
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.take

class PermissionsPopupManager(
    private val globalRouter: ScreenRouter,
    private val popupManager: PopupActionQueue,
    private val permissionManager: PermissionManager
) : ColoringProgress {
    override suspend fun collectItems(
        permissions: List<Permission>,
        onClose: () -> Unit
    ) {
        // Rationale is checked first. Otherwise the grant check needs the activity in activityRef,
        // and if it is gone the result falls back to Request.
        val permissionResult = when {
            permissionManager.shouldShowRationale(permissions) -> PermissionResult.Rationale(
                permissions
            )

            else -> permissionManager.activityRef.get()?.let { activity ->
                when {
                    // all returns true for an empty list, so when no rationale is needed and the
                    // activity is alive, an empty list yields Granted.
                    permissions.all {
                        ContextCompat.checkSelfPermission(
                            activity,
                            it.permission
                        ) == PackageManager.PERMISSION_GRANTED
                    } -> PermissionResult.Granted(
                        permissions
                    )

                    else -> PermissionResult.Request(permissions)
                }
            } ?: PermissionResult.Request(permissions)
        }

        when (permissionResult) {
            is PermissionResult.Granted -> onClose.invoke()
            is PermissionResult.Rationale -> {
                globalRouter.navigateToScreen(PermissionDialogScreen(PermissionHost.ButtonSet.BTN_OK_CANCEL))
                subscribeByFirstPermissionAction(permissions, onClose)
            }

            is PermissionResult.Request ->
                permissionManager.requestPermissions(permissions).collect {
                    // Here a Request result means the permissions are still not granted, so the
                    // dialog offering settings is shown instead of OK.
                    when (it) {
                        is PermissionResult.Granted -> onClose.invoke()
                        is PermissionResult.Request -> {
                            globalRouter.navigateToScreen(PermissionDialogScreen(PermissionHost.ButtonSet.BTN_CANCEL_SETTINGS))
                            subscribeByFirstPermissionAction(permissions, onClose)
                        }
                    }
                }
        }
    }

    /**
     * Suspends until one PermissionAction arrives, and take(1) ends collection after it. Settings
     * only opens the app settings screen without calling onClose. Success requests the permissions
     * again.
     */
    private suspend fun subscribeByFirstPermissionAction(
        permissions: List<Permission>,
        onClose: () -> Unit
    ) {
        popupManager.actions.filterIsInstance<PopupAction.PermissionAction>()
            .take(1)
            .collect { permissionAction ->
                when (permissionAction) {
                    is PopupAction.PermissionAction.Settings -> globalRouter.navigateToScreen(
                        AppSettingsScreen
                    )

                    is PopupAction.PermissionAction.Success -> permissionManager.requestPermissions(
                        permissions
                    )
                        .filterIsInstance<PermissionResult.Granted>().collect {
                            // Only Granted results reach here, and any other result from the
                            // repeated request is dropped without closing.
                            onClose.invoke()
                        }
                }
            }
    }
}
