/*
 * Exposes the injected FragmentRouter as IShopFragmentRouter, returning that same router on every
 * get call.
 */
package com.garvolor.colorbynumber.ui.shop

import com.garvolor.colorbynumber.domain.interactor.shop.IShopFragmentRouter
import com.garvolor.colorbynumber.navigation.FragmentRouter
import javax.inject.Inject
import javax.inject.Provider

class ShopFragmentRouterProvider @Inject constructor(
    val fragmentRouter: FragmentRouter
) : Provider<IShopFragmentRouter> {

    override fun get(): IShopFragmentRouter = fragmentRouter
}
