package com.garvolor.colorbynumber.domain.interactor.dialogs

/**
 * The premium-expired dialog's arguments: they carry nothing, a copy is the same arguments.
 */
interface IPremiumExpiredDialogArgs {
    fun copyInner(): IPremiumExpiredDialogArgs
}
