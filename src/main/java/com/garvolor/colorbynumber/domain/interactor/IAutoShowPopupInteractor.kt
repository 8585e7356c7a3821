package com.garvolor.colorbynumber.domain.interactor

/**
 * Handles the popup actions of the popups shown by themselves.
 */
interface IAutoShowPopupInteractor {
    suspend fun handleAction(
        action: PopupAction,
        onResult: ShapeIdCallback
    )
}
