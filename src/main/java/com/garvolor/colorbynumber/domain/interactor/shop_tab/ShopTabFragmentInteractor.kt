/*
 * Declares the shop tab's fragment interactor, which extends BaseFragmentInteractor and is built
 * by constructor injection from dispatchers, state, a router, fragment params, the fragment
 * lifecycle and a store-tab analytics interactor.
 */
package com.garvolor.colorbynumber.domain.interactor.shop_tab

import com.garvolor.colorbynumber.domain.interactor.shop_tab.IShopTabFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.shop_tab.IShopTabFragmentRouter
import com.garvolor.colorbynumber.domain.interactor.shop_tab.IStoreTabFragmentAnalyticsInteractor
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.common.coroutines.IDispatchers

import javax.inject.Inject
import com.garvolor.colorbynumber.domain.core.BaseFragmentInteractor

class ShopTabFragmentInteractor @Inject constructor(
    dispatchers: IDispatchers,
    state: State<*>,
    router: IShopTabFragmentRouter,
    params: IFragmentInteractorParams,
    fragmentLifecycle: IFragmentLifecycle,
    fragmentAnalyticsInteractor: IStoreTabFragmentAnalyticsInteractor,
) : BaseFragmentInteractor(), IShopTabFragmentInteractorDi {

    /**
     * The body is empty, so a restored value of true or false leads to the same result.
     */
    override fun init(restored: Boolean) {}

}
