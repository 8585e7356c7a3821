package com.garvolor.colorbynumber.domain.interactor

/**
 * Where one run of the auto-show chain stands: no popup shown yet, or one shown (the chain opens
 * no other).
 */
sealed class PopupState {
    data object Initial : PopupState()

    data object Shown : PopupState()
}
