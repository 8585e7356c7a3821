/*
 * Runs the rate-us stars popup as a small state machine over Initial, StarsSelected, Submitted and
 * Closed. Each click handler calls transition with one lambda per state it accepts, and each
 * lambda returns the next state. Along the way the helpers push view commands through
 * viewCommandsFlow for the fragment to render. Every path ends in close, which hands the rating
 * and the feedback choice to the rate-us communicator, may open the help center, and asks the
 * router to dismiss the popup. Closed maps every event to itself, so repeated clicks after closing
 * do nothing.
 */
package com.garvolor.colorbynumber.domain.interactor.rate_app_popup

import com.garvolor.colorbynumber.domain.core.BaseInteractor
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.model.RateUsRating
import com.garvolor.vbplugin.domain.core.apis.ICoreSupportApi
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.IRateUsCommunicatorInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import com.garvolor.common.mvvm.base.interactor.State

/**
 * The rate-us stars popup: a star pick and submit of five stars hands the rating to
 * [IRateUsCommunicatorInteractor] (the plugin takes it to the store); a lower rating asks for
 * feedback (help center) or "not now"; close and back hand over no rating.
 */
class RateAppPopupFragmentInteractor @Inject constructor(
    val dispatchers: IDispatchers,
    state: State<IRateAppPopupFragmentState>,
    val router: IRateAppPopupFragmentRouter,
    val params: IFragmentInteractorParams,
    fragmentLifecycle: IFragmentLifecycle,

    val fragmentAnalyticsInteractor: IRateAppPopupFragmentAnalyticsInteractor,
    val rateUsCommunicatorInteractor: IRateUsCommunicatorInteractor,
    val coreSupportApi: ICoreSupportApi,
) : BaseInteractor(), IRateAppPopupFragmentInteractorDi {

    /**
     * Holds only the latest command, so the view sees the most recent one and not a queue of them.
     */
    override val viewCommandsFlow: MutableStateFlow<RateAppPopupViewCommand> = MutableStateFlow(RateAppPopupViewCommandNone)

    /**
     * Only transition and restart assign this value, and every click handler reads it through
     * transition.
     */
    var currentState: IRateAppPopupInteractorState = RateAppPopupFragmentStateInitial

    /**************************************************************************************************
     * Util
     *************************************************************************************************/

    companion object {
        private const val MAX_STARS = 5

        /**
         * Shows Loading at once. The coroutine then resets the state to Initial and shows the
         * stars again. With main.immediate it runs straight away when already on the main thread.
         */
        @JvmStatic
        fun RateAppPopupFragmentInteractor.restart() {
            viewCommandsFlow.value = RateAppPopupViewCommandLoading
            params.coroutineScope.launch(dispatchers.main.immediate) {
                currentState = RateAppPopupFragmentStateInitial
                viewCommandsFlow.value = RateAppPopupViewCommand.ShowStars(animate = true)
            }
        }
    }

    // Moves to the state returned for the current one; a missing handler or a null result is an illegal transition.
    fun transition(
        fromInitial: ((RateAppPopupFragmentStateInitial) -> IRateAppPopupInteractorState?)? = null,
        fromStarsSelected: ((RateAppPopupFragmentStateStarsSelected) -> IRateAppPopupInteractorState?)? = null,
        fromSubmitted: ((RateAppPopupFragmentStateSubmitted) -> IRateAppPopupInteractorState?)? = null,
        fromClosed: (RateAppPopupFragmentStateClosed) -> IRateAppPopupInteractorState?,
    ) {
        // If the handler for the current state is missing, or it returns null, this throws; for
        // example, onStarClicked while in Submitted throws, because it passes no fromSubmitted.
        currentState = when (val current = currentState) {
            // Initial and Closed are matched by equality, not by type, so the explicit cast is
            // needed to hand the lambda its typed argument.
            RateAppPopupFragmentStateInitial -> fromInitial?.invoke(current as RateAppPopupFragmentStateInitial)
            is RateAppPopupFragmentStateStarsSelected -> fromStarsSelected?.invoke(current)
            is RateAppPopupFragmentStateSubmitted -> fromSubmitted?.invoke(current)
            RateAppPopupFragmentStateClosed -> fromClosed(current as RateAppPopupFragmentStateClosed)
        } ?: throw IllegalStateException()
    }

    /**************************************************************************************************
     * Life cycle
     *************************************************************************************************/

    override fun init(restored: Boolean) {
        if (restored) {
            // Only a restored fragment runs the restore coroutine. A fresh one stays at Initial.
            // The rate-us result waiter is gone after a state restore, so the popup closes.
            params.coroutineScope.launch(dispatchers.main.immediate) { router.closeRateAppPopup() }
        } else {
            // A fresh popup stays in Initial and just shows the stars.
            viewCommandsFlow.value = RateAppPopupViewCommand.ShowStars(animate = true)
        }
    }

    override fun onBackPressed() {
        // Back behaves exactly like close, so the rules of onCloseClicked apply here too.
        onCloseClicked()
    }

    /**************************************************************************************************
     * Click listeners
     *************************************************************************************************/

    override fun onCloseClicked() {
        // The lambdas are positional in the order Initial, StarsSelected, Submitted, Closed. A
        // pick that was never submitted passes null stars; a submitted rating keeps its stars, for
        // example Submitted(3) closes with rating 3 and no feedback.
        transition(
            { close(null, leaveFeedback = false) },
            { close(null, leaveFeedback = false) },
            { close(it.stars, leaveFeedback = false) },
            { it }
        )
    }

    override fun onLeaveFeedbackClicked() {
        // Only the review step (Submitted) accepts this click; from Initial or StarsSelected it
        // throws.
        transition(fromSubmitted = { close(it.stars, leaveFeedback = true) }, fromClosed = { it })
    }

    override fun onNotNowClicked() {
        transition(fromSubmitted = { close(it.stars, leaveFeedback = false) }, fromClosed = { it })
    }

    override fun onStarClicked(stars: Int) {
        // Picking again while StarsSelected replaces the count, for example 2 then 4 leaves
        // StarsSelected(4).
        transition(
            fromInitial = { selectStars(stars) },
            fromStarsSelected = { selectStars(stars) },
            fromClosed = { it }
        )
    }

    override fun onSubmitClicked() {
        // Submitting with no stars picked keeps Initial; from Submitted it throws.
        transition(
            fromInitial = { it },
            fromStarsSelected = { submit(it.stars) },
            fromClosed = { it }
        )
    }

    private fun selectStars(stars: Int): IRateAppPopupInteractorState {
        // The analytics call runs before the view command, and it runs for every pick, including a
        // repeat of the same count.
        fragmentAnalyticsInteractor.onStarClicked(stars)
        viewCommandsFlow.value = RateAppPopupViewCommand.SelectStars(stars, animate = true)
        return RateAppPopupFragmentStateStarsSelected(stars)
    }

    // Five stars go straight to the rate-us result; fewer ask for feedback first.
    private fun submit(stars: Int): IRateAppPopupInteractorState {
        // For example, Submitted with 5 goes straight to Closed with rating 5, while 3 shows the
        // review step and becomes Submitted(3).
        if (stars == MAX_STARS) return close(stars, leaveFeedback = false)
        viewCommandsFlow.value = RateAppPopupViewCommand.ShowReview
        return RateAppPopupFragmentStateSubmitted(stars)
    }

    private fun close(stars: Int?, leaveFeedback: Boolean): IRateAppPopupInteractorState {
        // The view is told to close before the result is handed over, and before the router call,
        // which runs in its own coroutine.
        viewCommandsFlow.value = RateAppPopupViewCommand.Close
        rateUsCommunicatorInteractor.submitRateUsResult(stars?.let { RateUsRating(it) }, leaveFeedback)
        // The help center opens only when the user chose feedback, and only after the rating has
        // been submitted.
        if (leaveFeedback) coreSupportApi.showHelpCenter()
        params.coroutineScope.launch(dispatchers.main.immediate) { router.closeRateAppPopup() }
        return RateAppPopupFragmentStateClosed
    }
}
