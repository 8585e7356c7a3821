/*
 * Checks the rate-us communicator from the app scope. It is the same instance on each lookup, and
 * a result submitted while no one waits is not delivered. A waiter started before the next submit
 * receives that result and then stops waiting.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.domain.model.RateUsRating
import com.garvolor.colorbynumber.domain.model.RateUsResult
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rate-us result, as App's scope hands out the communicator: only a waiting collector gets it. */
@RunWith(RobolectricTestRunner::class)
class RateUsCommunicatorInteractorTest {

    @Test
    fun resultSubmittedWhileNobodyWaitsIsDroppedAndTheNextOneReachesTheWaiter() = runBlocking {
        val scope = (RuntimeEnvironment.getApplication() as App).appScope
        val communicator = scope.getInstance(IRateUsCommunicatorInteractor::class.java)
        // the router waiting for the popup and the popup submitting share one instance
        assertSame(communicator, scope.getInstance(IRateUsCommunicatorInteractor::class.java))

        assertFalse(communicator.isWaitingForRateUsResult())
        communicator.submitRateUsResult(RateUsRating(2), leaveFeedback = true)

        // UNDISPATCHED on Unconfined runs waitForRateUsResult at once up to its first suspension,
        // so the waiter is registered before the next line checks it.
        val waiter = async(Dispatchers.Unconfined, start = CoroutineStart.UNDISPATCHED) {
            communicator.waitForRateUsResult()
        }
        assertTrue(communicator.isWaitingForRateUsResult())
        communicator.submitRateUsResult(RateUsRating(5), leaveFeedback = false)

        // The waiter gets 5 and false, not the earlier 2 with feedback, which was dropped.
        assertEquals(RateUsResult(5, false), waiter.await())
        assertFalse(communicator.isWaitingForRateUsResult())
    }
}
