/*
 * Declares the tutorial-likes screen's analytics interactor, built by injection with a navigation
 * service and an analytics service.
 */
package com.garvolor.colorbynumber.domain.interactor.tutorial_likes

import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi
import javax.inject.Inject

class TutorialLikesFragmentAnalyticsInteractor @Inject constructor(
	coreNavigationApi: ICoreNavigationApi,
	coreAnalyticsApi: ICoreAnalyticsApi
) : ITutorialLikesFragmentAnalyticsInteractor
