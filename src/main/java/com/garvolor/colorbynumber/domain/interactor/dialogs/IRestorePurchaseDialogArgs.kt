package com.garvolor.colorbynumber.domain.interactor.dialogs

/**
 * The restore-purchase dialog's arguments: whether an active purchase was found and whether its
 * restore completed.
 */
interface IRestorePurchaseDialogArgs {
    val hasActive: Boolean
    val isCompleted: Boolean

    fun copyInner(hasActive: Boolean, isCompleted: Boolean): IRestorePurchaseDialogArgs
}
