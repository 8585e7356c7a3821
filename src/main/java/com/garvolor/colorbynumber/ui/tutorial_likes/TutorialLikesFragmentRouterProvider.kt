/*
 * Supplies ITutorialLikesFragmentRouter by returning the injected FragmentRouter itself, so both
 * types share one object.
 */
package com.garvolor.colorbynumber.ui.tutorial_likes

import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.domain.interactor.tutorial_likes.ITutorialLikesFragmentRouter
import javax.inject.Inject
import javax.inject.Provider

class TutorialLikesFragmentRouterProvider @Inject constructor(
    private val fragmentRouter: FragmentRouter
): Provider<ITutorialLikesFragmentRouter> {

    override fun get(): ITutorialLikesFragmentRouter {
        return fragmentRouter
    }

}
