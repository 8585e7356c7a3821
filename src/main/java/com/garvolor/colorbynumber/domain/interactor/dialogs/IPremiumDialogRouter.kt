package com.garvolor.colorbynumber.domain.interactor.dialogs

/**
 * Where the premium dialog leads: its own close and the store's subscription page.
 */
interface IPremiumDialogRouter {

    suspend fun closePremiumDialog()

    suspend fun openGooglePlaySubscriptions()
}
