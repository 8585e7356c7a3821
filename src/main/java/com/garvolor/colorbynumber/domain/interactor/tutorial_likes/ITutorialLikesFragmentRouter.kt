package com.garvolor.colorbynumber.domain.interactor.tutorial_likes

/**
 * Navigation of the likes tutorial: it only closes itself.
 */
interface ITutorialLikesFragmentRouter {

    suspend fun closeTutorialLikes()
}
