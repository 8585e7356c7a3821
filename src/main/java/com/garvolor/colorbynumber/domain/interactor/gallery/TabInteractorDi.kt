package com.garvolor.colorbynumber.domain.interactor.gallery

/**
 * A tab's interactor as the tab's scope binds it: the tab screen's init call.
 */
interface TabInteractorDi {

    fun init(restored: Boolean)
}
