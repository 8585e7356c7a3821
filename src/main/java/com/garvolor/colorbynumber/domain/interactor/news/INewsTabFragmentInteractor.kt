package com.garvolor.colorbynumber.domain.interactor.news

/**
 * The news tab's interactor: the tab screen's init call.
 */
interface INewsTabFragmentInteractor {

    fun init(restored: Boolean)
}
