package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.RateUsRating
import com.garvolor.colorbynumber.domain.model.RateUsResult

/**
 * Carries the result of the rate-us popup to whoever waits for it.
 */
interface IRateUsCommunicatorInteractor {
    fun isWaitingForRateUsResult(): Boolean

    fun submitRateUsResult(rating: RateUsRating?, leaveFeedback: Boolean)

    suspend fun waitForRateUsResult(): RateUsResult

    /** Told once the app's own rate-us popup has been shown to the user. */
    fun onCustomPopupShown()
}
