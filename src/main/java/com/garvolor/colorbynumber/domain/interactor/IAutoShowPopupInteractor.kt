package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.data.popup.PopupAction
import com.garvolor.colorbynumber.domain.model.ShapeId

/**
 * Handles the popup actions of the popups shown by themselves.
 */
interface IAutoShowPopupInteractor {
    suspend fun handleAction(
        action: PopupAction,
        onResult: ShapeIdCallback
    )
}

/**
 * Receives the shape an auto-shown popup's action ends on (its callers are not in the first
 * commit, so only the name tells what it carries).
 */
fun interface ShapeIdCallback {
    fun onResult(shapeId: ShapeId)
}
