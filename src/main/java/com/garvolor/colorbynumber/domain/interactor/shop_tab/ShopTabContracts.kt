package com.garvolor.colorbynumber.domain.interactor.shop_tab

import com.garvolor.colorbynumber.domain.core.IBaseActions

/** The shop tab holder's interactor: only the screen's start. */
interface IShopTabFragmentInteractor {
    fun init(restored: Boolean)
}

/** What the shop tab holder reports to its interactor: back and exit. */
interface IShopTabFragmentActions : IBaseActions

/** The shop tab holder's interactor as its scope binds it. */
interface IShopTabFragmentInteractorDi : IShopTabFragmentInteractor, IShopTabFragmentActions

/** The shop tab holder's interactor as its view model's provider hands it out. */
interface IShopTabFragmentInteractorProvider : IShopTabFragmentInteractorDi

/** Where the shop tab holder goes; it opens nothing itself. */
interface IShopTabFragmentRouter

/** The shop tab holder's analytics; it sends nothing itself. */
interface IStoreTabFragmentAnalyticsInteractor
