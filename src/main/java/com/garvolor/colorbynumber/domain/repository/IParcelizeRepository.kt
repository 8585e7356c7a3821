package com.garvolor.colorbynumber.domain.repository

import com.garvolor.colorbynumber.data.popup.UnlockPremiumNoConnectionCloseAction
import com.garvolor.colorbynumber.data.popup.UnlockPremiumSomethingWrongCloseAction

/**
 * Turns domain values into the parcelable action and state objects the screens save and pass on
 * (implemented by data.repository.parcelize.ParcelizeRepository, which forwards to its data source).
 */
interface IParcelizeRepository {
    fun unlockPremiumImageCloseSomethingWentWrong(): UnlockPremiumSomethingWrongCloseAction

    fun unlockPremiumImageCloseNoConnection(): UnlockPremiumNoConnectionCloseAction
}
