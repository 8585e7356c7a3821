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
}
