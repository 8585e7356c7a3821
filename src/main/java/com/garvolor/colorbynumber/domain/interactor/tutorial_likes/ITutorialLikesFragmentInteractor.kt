/*
 * Joins the view model's screen-event flow with the interactor lifecycle and the tutorial's own
 * calls. The state-saving, destroy and exit hooks get empty defaults here, so an implementer
 * supplies the event flow, init, back, view destruction and skip.
 */
package com.garvolor.colorbynumber.domain.interactor.tutorial_likes

import com.garvolor.colorbynumber.domain.core.IBaseActions
import com.garvolor.colorbynumber.domain.core.IInteractorInitializer
import com.garvolor.common.mvvm.base.scope.ExitReason
import kotlinx.coroutines.flow.SharedFlow

/**
 * The likes tutorial screen's interactor: the screen events to show, skip, and the screen's
 * lifecycle calls.
 */
interface ITutorialLikesFragmentInteractor : TutorialLikesScreenInteractor, IInteractorInitializer, IBaseActions {

    override val screenStateFlow: SharedFlow<TutorialLikesFragmentScreenEvent>

    override fun init(restored: Boolean)

    override fun onBackPressed()

    fun onDestroyView()

    fun onTutorialSkip()

    override fun onSaveInstanceState() {}
    override fun onRestoreInstanceState() {}
    override fun onDestroy() {}
    override fun onExit(exitReason: ExitReason) {}
}
