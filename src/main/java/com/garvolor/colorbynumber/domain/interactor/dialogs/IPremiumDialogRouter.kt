package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.data.popup.PremiumSomethingWrongCloseAction
import com.garvolor.colorbynumber.data.popup.PremiumSomethingWrongPopupAction

/**
 * Where the premium dialog leads: its own close, the store's subscription page, the EULA and
 * privacy policy links and the purchase error popup.
 */
interface IPremiumDialogRouter {

    suspend fun closePremiumDialog()

    suspend fun openGooglePlaySubscriptions()

    suspend fun openEula()

    suspend fun openPrivacyPolicy()

    /** The something-wrong popup over the premium dialog, with its retry and close actions. */
    suspend fun showPurchaseError(
        popupAction: PremiumSomethingWrongPopupAction,
        closeAction: PremiumSomethingWrongCloseAction
    )
}
