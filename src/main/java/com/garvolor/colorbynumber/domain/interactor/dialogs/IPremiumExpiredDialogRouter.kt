package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.data.popup.PopupAction

/**
 * Where the premium-expired dialog leads: its own close, the something-wrong popup over it, the
 * store's subscription page and the EULA and privacy policy links.
 */
interface IPremiumExpiredDialogRouter {

    suspend fun closePremiumExpiredDialog()

    suspend fun openSomethingWrongDialogFromPremiumExpired(popupAction: PopupAction)

    suspend fun openGooglePlay()

    suspend fun openEula()

    suspend fun openPrivacy()
}
