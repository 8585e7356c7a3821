package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.domain.interactor.IShopInteractor
import com.garvolor.colorbynumber.domain.interactor.ShopInteractor
import toothpick.config.Module

/**
 * The shop, app-wide: one ShopInteractor (items and prices from billing, purchases, restore)
 * for every screen and dialog that sells items.
 */
class ShopModule : Module() {
    init {
        bind(IShopInteractor::class.java).to(ShopInteractor::class.java).singleton()
    }
}
