/*
 * Exposes the scope's FragmentRouter as IShopTabFragmentRouter by returning the same object rather
 * than wrapping it, so both types share one router instance.
 */
package com.garvolor.colorbynumber.ui.shop_tab

import com.garvolor.colorbynumber.navigation.FragmentRouter

import javax.inject.Inject
import javax.inject.Provider

import com.garvolor.colorbynumber.domain.interactor.shop_tab.IShopTabFragmentRouter

class StoreTabFragmentRouterProvider @Inject constructor(
    private val fragmentRouter: FragmentRouter
) : Provider<IShopTabFragmentRouter> {
    override fun get(): IShopTabFragmentRouter {
        return fragmentRouter
    }
}
