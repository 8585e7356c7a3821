package com.garvolor.colorbynumber.domain.interactor.permissions

import permission.Permission
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import y40.INavigateToAndroidAppSettingsRouter
import y40.IPermissionRouter
import com.garvolor.colorbynumber.domain.model.alert.AlertButton
import com.garvolor.colorbynumber.domain.model.alert.AlertMessage
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.model.alert.NegativeAlertButton
import com.garvolor.colorbynumber.data.popup.PopupAction
import z30.PopupActionCancelled
import z30.PopupActionConfirmed

internal class PermissionRouter @Inject constructor(
    private val navigateToAndroidAppSettingsRouter: INavigateToAndroidAppSettingsRouter,
    private val popupInteractor: IPopupInteractor,
) : IPermissionRouter {

    /**
     * Wraps the popup actions so that collectors only see confirmed and cancelled ones.
     */
    override val actionUpdatesFlow: Flow<PopupAction> = ActionsFlow(popupInteractor.actionsFlow)

    override suspend fun navigateToAndroidAppSettings() {
        navigateToAndroidAppSettingsRouter.navigateToAndroidAppSettings()
    }

    /**
     * Both action payloads carry the permission, so whoever handles them can tell which request
     * the choice belongs to.
     */
    override suspend fun openAppSettingsDialog(permission: Permission) {
        popupInteractor.openAlert(
            message = AlertMessage.MESSAGE_SETTINGS_PERMISSION,
            positiveButton = AlertButton.SETTINGS,
            positiveActionData = popupInteractor.permissionSettingsOpenSettings(permission),
            negativeButton = NegativeAlertButton.COMMON_CANCEL,
            negativeActionData = popupInteractor.permissionSettingsCancel(permission),
        )
    }

    override suspend fun openRationaleDialog(permission: Permission) {
        popupInteractor.openAlert(
            message = AlertMessage.MESSAGE_RATIONALE_PERMISSION,
            positiveButton = AlertButton.COMMON_OK,
            positiveActionData = popupInteractor.permissionRationaleConfirm(permission),
            negativeButton = NegativeAlertButton.COMMON_CANCEL,
            negativeActionData = popupInteractor.permissionRationaleCancel(permission),
        )
    }

    // Passes on only confirmed and cancelled popup actions
    private class ActionsFlow(
        private val upstream: Flow<PopupAction>,
    ) : Flow<PopupAction> {
        /**
         * Each collector starts its own collection of upstream. Nothing is shared between
         * collectors.
         */
        override suspend fun collect(
            collector: FlowCollector<PopupAction>,
        ) {
            upstream.collect(
                FilteringCollector(
                    downstream = collector,
                )
            )
        }

        private class FilteringCollector(
            private val downstream: FlowCollector<PopupAction>,
        ) : FlowCollector<PopupAction> {
            override suspend fun emit(value: PopupAction) {
                // Any other PopupAction subtype is dropped without error, because the when has no
                // else branch.
                when (value) {
                    is PopupActionConfirmed -> downstream.emit(value)
                    is PopupActionCancelled -> downstream.emit(value)
                }
            }
        }
    }

}
