package com.garvolor.colorbynumber.domain.interactor.rate_app_popup

import com.garvolor.colorbynumber.domain.core.IBaseActions
import com.garvolor.colorbynumber.domain.core.IInteractorInitializer
import kotlinx.coroutines.flow.StateFlow

/**
 * Navigation the rate-us stars popup needs: leaving the popup.
 */
interface IRateAppPopupFragmentRouter {
    suspend fun closeRateAppPopup()
}

/**
 * Analytics of the rate-us stars popup: a star picked.
 */
interface IRateAppPopupFragmentAnalyticsInteractor {
    fun onStarClicked(stars: Int)
}

/**
 * The rate-us stars popup's interactor as its view and view model see it: the commands for the
 * view and the clicks of the popup.
 */
interface IRateAppPopupFragmentInteractor {

    val viewCommandsFlow: StateFlow<RateAppPopupViewCommand>

    fun onBackPressed()

    fun onCloseClicked()

    fun onLeaveFeedbackClicked()

    fun onNotNowClicked()

    fun onStarClicked(stars: Int)

    fun onSubmitClicked()
}

/**
 * The rate-us stars popup's interactor as the popup's scope binds it: the view side plus the
 * screen's lifecycle calls.
 */
interface IRateAppPopupFragmentInteractorDi : IRateAppPopupFragmentInteractor, IInteractorInitializer, IBaseActions {
    override fun onBackPressed()
}

/** The rate-us stars popup's saved screen state. */
interface IRateAppPopupFragmentState

/** Where the rate-us stars popup's interactor stands. */
sealed interface IRateAppPopupInteractorState

/** No star picked yet. */
object RateAppPopupFragmentStateInitial : IRateAppPopupInteractorState

/** [stars] picked, not submitted yet. */
data class RateAppPopupFragmentStateStarsSelected(val stars: Int) : IRateAppPopupInteractorState

/** [stars] submitted; the review question (leave feedback / not now) is shown. */
data class RateAppPopupFragmentStateSubmitted(val stars: Int) : IRateAppPopupInteractorState

/** The popup has handed its result over and is closing. */
object RateAppPopupFragmentStateClosed : IRateAppPopupInteractorState

/**
 * Commands the rate-us stars popup's interactor sends its view.
 */
sealed class RateAppPopupViewCommand {
    /** Show the stars, ready to be picked. */
    data class ShowStars(val animate: Boolean) : RateAppPopupViewCommand()

    /** Show stars 1..[selectedStars] as picked. */
    data class SelectStars(val selectedStars: Int, val animate: Boolean) : RateAppPopupViewCommand()

    /** Show the review question. */
    object ShowReview : RateAppPopupViewCommand()

    /** The popup closes: no more clicks. */
    object Close : RateAppPopupViewCommand()
}

/** Nothing to show yet. */
object RateAppPopupViewCommandNone : RateAppPopupViewCommand()

/** The popup is being (re)started. */
object RateAppPopupViewCommandLoading : RateAppPopupViewCommand()
