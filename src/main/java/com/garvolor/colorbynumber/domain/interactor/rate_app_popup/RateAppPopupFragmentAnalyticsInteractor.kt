/*
 * Implements the popup's analytics hook, which RateAppPopupFragmentInteractor calls with the star
 * count on every star pick; Toothpick supplies its navigation and analytics dependencies through
 * the matching factory.
 */
package com.garvolor.colorbynumber.domain.interactor.rate_app_popup

import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi
import javax.inject.Inject
import com.garvolor.colorbynumber.domain.interactor.rate_app_popup.IRateAppPopupFragmentAnalyticsInteractor

class RateAppPopupFragmentAnalyticsInteractor @Inject constructor(
    coreNavigationApi: ICoreNavigationApi,
    coreAnalyticsApi: ICoreAnalyticsApi
) : IRateAppPopupFragmentAnalyticsInteractor {

    override fun onStarClicked(stars: Int) {
    }
}
