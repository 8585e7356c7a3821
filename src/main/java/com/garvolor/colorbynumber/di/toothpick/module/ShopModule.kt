package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.domain.interactor.IShopInteractor
import com.garvolor.colorbynumber.domain.interactor.ShopInteractor
import com.garvolor.colorbynumber.domain.interactor.main.IMainActivityLoadingIndicatorInteractor
import com.garvolor.colorbynumber.domain.interactor.main.MainActivityLoadingIndicatorInteractor
import toothpick.config.Module

/**
 * The shop, app-wide: one ShopInteractor (items and prices from billing, purchases, restore)
 * for every screen and dialog that sells items; the main activity's loading indicator, which the
 * shop shows while billing works, is app-wide too so that both see one.
 */
class ShopModule : Module() {
    init {
        bind(IShopInteractor::class.java).to(ShopInteractor::class.java).singleton()
        bind(IMainActivityLoadingIndicatorInteractor::class.java).to(MainActivityLoadingIndicatorInteractor::class.java).singleton()
    }
}
