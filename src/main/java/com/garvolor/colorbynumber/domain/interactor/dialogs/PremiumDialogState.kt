package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.model.Origin
import com.garvolor.colorbynumber.domain.model.PremiumPopupSource

/**
 * The premium dialog's saved arguments: where it was opened from, why, and whether a resume
 * request was already triggered.
 */
interface PremiumDialogState {
    val source: PremiumPopupSource
    val origin: Origin
    val resumeRequestTriggered: Boolean

    fun copyInner(resumeRequestTriggered: Boolean): PremiumDialogState
}
