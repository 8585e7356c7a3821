package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.data.db.room.dao.ActivePurchaseDao
import com.garvolor.colorbynumber.data.di.ActivePurchaseDaoProvider
import com.garvolor.colorbynumber.data.repository.purchase.ActivePurchaseRepository
import com.garvolor.colorbynumber.data.repository.purchase.data_source.ActivePurchaseLocalDataSource
import com.garvolor.colorbynumber.data.repository.purchase.data_source.IActivePurchaseLocalDataSource
import com.garvolor.colorbynumber.domain.interactor.IShopInteractor
import com.garvolor.colorbynumber.domain.interactor.ShopInteractor
import com.garvolor.colorbynumber.domain.interactor.main.IMainActivityLoadingIndicatorInteractor
import com.garvolor.colorbynumber.domain.interactor.main.MainActivityLoadingIndicatorInteractor
import com.garvolor.colorbynumber.domain.repository.IActivePurchaseRepository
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
        bind(IActivePurchaseRepository::class.java).to(ActivePurchaseRepository::class.java)
        bind(IActivePurchaseLocalDataSource::class.java).to(ActivePurchaseLocalDataSource::class.java)
        bind(ActivePurchaseDao::class.java).toProvider(ActivePurchaseDaoProvider::class.java)
    }
}
