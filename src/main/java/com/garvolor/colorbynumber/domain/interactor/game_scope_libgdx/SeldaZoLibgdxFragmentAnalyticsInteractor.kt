/*
 * Implements the game scope's analytics interactor interface with a class of no members of its
 * own, injected with navigation and analytics APIs.
 */
package com.garvolor.colorbynumber.domain.interactor.game_scope_libgdx

import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi

import javax.inject.Inject

class SeldaZoLibgdxFragmentAnalyticsInteractor @Inject constructor(
    coreNavigationApi: ICoreNavigationApi,
    coreAnalyticsApi: ICoreAnalyticsApi
): ISeldaZoLibgdxFragmentAnalyticsInteractor
