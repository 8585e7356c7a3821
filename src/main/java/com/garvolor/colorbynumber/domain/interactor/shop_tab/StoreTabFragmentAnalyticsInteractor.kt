/*
 * Declares the store tab's analytics interactor, which is injected with the navigation and
 * analytics APIs and whose class body declares no members.
 */
package com.garvolor.colorbynumber.domain.interactor.shop_tab

import com.garvolor.colorbynumber.domain.interactor.shop_tab.IStoreTabFragmentAnalyticsInteractor
import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi

import javax.inject.Inject

class StoreTabFragmentAnalyticsInteractor @Inject constructor(
    coreNavigationApi: ICoreNavigationApi,
    coreAnalyticsApi: ICoreAnalyticsApi,
) : IStoreTabFragmentAnalyticsInteractor {

}
