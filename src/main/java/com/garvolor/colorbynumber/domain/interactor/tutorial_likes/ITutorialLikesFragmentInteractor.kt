package com.garvolor.colorbynumber.domain.interactor.tutorial_likes

import kotlinx.coroutines.flow.SharedFlow

/**
 * The likes tutorial screen's interactor: the screen events to show, skip, and the screen's
 * lifecycle calls.
 */
interface ITutorialLikesFragmentInteractor {

    val screenStateFlow: SharedFlow<TutorialLikesFragmentScreenEvent>

    fun init(restored: Boolean)

    fun onBackPressed()

    fun onDestroyView()

    fun onTutorialSkip()
}
