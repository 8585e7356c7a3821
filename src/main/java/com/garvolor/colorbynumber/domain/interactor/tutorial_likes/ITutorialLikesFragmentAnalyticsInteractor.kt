package com.garvolor.colorbynumber.domain.interactor.tutorial_likes

/**
 * Analytics of the likes tutorial screen; it sends no events of its own.
 */
interface ITutorialLikesFragmentAnalyticsInteractor
