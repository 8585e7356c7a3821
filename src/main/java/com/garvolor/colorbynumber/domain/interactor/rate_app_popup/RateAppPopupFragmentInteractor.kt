package com.garvolor.colorbynumber.domain.interactor.rate_app_popup

import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.vbplugin.domain.core.apis.ICoreSupportApi
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.IRateUsCommunicatorInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import com.garvolor.common.mvvm.base.interactor.State
import ratepopup.IRateAppPopupFragmentAnalyticsInteractor
import ratepopup.IRateAppPopupFragmentInteractor
import ratepopup.IRateAppPopupFragmentRouter
import ratepopup.IRateAppPopupFragmentState
import ratepopup.IRateAppPopupInteractorState
import ratepopup.RateAppPopupFragmentStateClosed
import ratepopup.RateAppPopupFragmentStateInitial
import ratepopup.RateAppPopupFragmentStateStarsSelected
import ratepopup.RateAppPopupFragmentStateSubmitted
import ratepopup.RateAppPopupStarsTransition
import ratepopup.RateAppPopupTransition
import ratepopup.RateAppPopupViewCommandLoading
import ratepopup.RateAppPopupViewCommandNone
import ratepopup.RestartCoroutine
import ratepopup.RestoreCoroutine
import transitions.RateAppPopupConstTransition

class RateAppPopupFragmentInteractor @Inject constructor(
    val dispatchers: IDispatchers,
    state: State<IRateAppPopupFragmentState>,
    val router: IRateAppPopupFragmentRouter,
    val params: IFragmentInteractorParams,
    fragmentLifecycle: IFragmentLifecycle,

    val fragmentAnalyticsInteractor: IRateAppPopupFragmentAnalyticsInteractor,
    val rateUsCommunicatorInteractor: IRateUsCommunicatorInteractor,
    val coreSupportApi: ICoreSupportApi,
) : IRateAppPopupFragmentInteractor {

    /**
     * A StateFlow keeps only the latest command, and setting the same value twice in a row is not
     * emitted again.
     */
    override val viewCommandsFlow: MutableStateFlow<RateAppPopupViewCommand> = MutableStateFlow(RateAppPopupViewCommandNone)

    /**
     * Every new instance starts at Initial. Saved progress comes back only through init(restored =
     * true).
     */
    var currentState: IRateAppPopupInteractorState = RateAppPopupFragmentStateInitial

    /**************************************************************************************************
     * Util
     *************************************************************************************************/

    companion object {
        @JvmStatic
        fun RateAppPopupFragmentInteractor.restart() {
            // Loading is set before the launch so the view shows it while the restart coroutine
            // runs.
            viewCommandsFlow.value = RateAppPopupViewCommandLoading
            params.coroutineScope.launch(dispatchers.main.immediate, block = RestartCoroutine(this, null))
        }
    }

    // Moves to the state returned for the current one; a missing handler or a null result is an illegal transition.
    fun transition(
        fromInitial: ((RateAppPopupFragmentStateInitial) -> IRateAppPopupInteractorState?)? = null,
        fromStarsSelected: ((RateAppPopupFragmentStateStarsSelected) -> IRateAppPopupInteractorState?)? = null,
        fromSubmitted: ((RateAppPopupFragmentStateSubmitted) -> IRateAppPopupInteractorState?)? = null,
        fromClosed: (RateAppPopupFragmentStateClosed) -> IRateAppPopupInteractorState?,
    ) {
        // Initial and Closed are matched by equality, so the casts only narrow the type. This when
        // has no else, so any new state subtype needs its own branch here.
        currentState = when (val current = currentState) {
            RateAppPopupFragmentStateInitial -> fromInitial?.invoke(current as RateAppPopupFragmentStateInitial)
            is RateAppPopupFragmentStateStarsSelected -> fromStarsSelected?.invoke(current)
            is RateAppPopupFragmentStateSubmitted -> fromSubmitted?.invoke(current)
            // fromClosed is the only required handler, so every event must decide what happens
            // after the popup has closed.
            RateAppPopupFragmentStateClosed -> fromClosed(current as RateAppPopupFragmentStateClosed)
        } ?: throw IllegalStateException()
    }

    /**************************************************************************************************
     * Life cycle
     *************************************************************************************************/

    override fun init(restored: Boolean) {
        if (restored) {
            // Only a restored fragment runs the restore coroutine. A fresh one stays at Initial.
            params.coroutineScope.launch(dispatchers.main.immediate, block = RestoreCoroutine(this, null))
        }
    }

    override fun onBackPressed() {
        // Back behaves exactly like the close button.
        onCloseClicked()
    }

    /**************************************************************************************************
     * Click listeners
     *************************************************************************************************/

    override fun onCloseClicked() {
        transition(
            RateAppPopupTransition(this, 2),
            RateAppPopupTransition(this, 3),
            RateAppPopupTransition(this, 4),
            RateAppPopupConstTransition(6)
        )
    }

    override fun onLeaveFeedbackClicked() {
        // Only Submitted and Closed have handlers, so this click in Initial or StarsSelected
        // throws IllegalStateException.
        transition(fromSubmitted = RateAppPopupTransition(this, 5), fromClosed = RateAppPopupConstTransition(2))
    }

    override fun onNotNowClicked() {
        transition(fromSubmitted = RateAppPopupTransition(this, 0), fromClosed = RateAppPopupConstTransition(5))
    }

    override fun onStarClicked(stars: Int) {
        // Stars can be picked both before and after a selection. Submitted has no handler, so a
        // star click there throws.
        transition(
            fromInitial = RateAppPopupStarsTransition(this, stars),
            fromStarsSelected = RateAppPopupStarsTransition(stars, this),
            fromClosed = RateAppPopupConstTransition(7)
        )
    }

    override fun onSubmitClicked() {
        // Submitted has no handler here, so submitting twice throws IllegalStateException.
        transition(
            fromInitial = RateAppPopupConstTransition(3),
            fromStarsSelected = RateAppPopupTransition(this, 1),
            fromClosed = RateAppPopupConstTransition(4)
        )
    }

}
