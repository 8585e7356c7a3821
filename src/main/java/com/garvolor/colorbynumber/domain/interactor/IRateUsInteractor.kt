package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.remote_config.RateUsAppearanceSpot

/**
 * Decides when to ask for a rating.
 */
interface IRateUsInteractor {
    suspend fun canShowPopup(spot: RateUsAppearanceSpot): Boolean

    suspend fun triggerSpot(spot: RateUsAppearanceSpot, completion: (Boolean) -> Unit)
}
