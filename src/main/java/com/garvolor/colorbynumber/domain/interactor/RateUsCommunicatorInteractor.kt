/*
 * Passes a rate-us result from the code that submits it to a coroutine suspended in
 * waitForRateUsResult, through a shared flow with no replay. A result submitted while nobody waits
 * is logged as a non-fatal error instead of being emitted.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.logger.LogTag
import com.garvolor.colorbynumber.domain.model.RateUsRating
import com.garvolor.logger.Logger
import javax.inject.Inject
import com.garvolor.colorbynumber.domain.model.RateUsResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import com.garvolor.colorbynumber.domain.interactor.IRateUsCommunicatorInteractor

class RateUsCommunicatorInteractor @Inject constructor(
): IRateUsCommunicatorInteractor {

    private val results = MutableSharedFlow<RateUsResult>(extraBufferCapacity = 1)

    /**
     * Counts as waiting only while a collector, such as first() in waitForRateUsResult, is
     * subscribed.
     */
    override fun isWaitingForRateUsResult() = results.subscriptionCount.value > 0

    override fun submitRateUsResult(rating: RateUsRating?, leaveFeedback: Boolean) {
        if (isWaitingForRateUsResult()) {
            // With no replay, a result emitted without a subscriber would be lost, hence the check
            // above; a null rating gives a null value.
            results.tryEmit(RateUsResult(rating?.value, leaveFeedback))
        } else {
            Logger.nonFatal(
                LogTag("CNA-317"),
                Exception("Missed completion callback (state restoring case is handled by closing rate us popups)")
            )
        }
    }

    /**
     * first() returns after the first result and ends its subscription, so each waiter receives
     * one result.
     */
    override suspend fun waitForRateUsResult() = results.first()

    override fun onCustomPopupShown() {
        Logger.i("rate us: custom popup shown")
    }

}
