package com.garvolor.colorbynumber.domain.interactor.ad_break

/**
 * Analytics events of the ad-break popup: opened and closed.
 */
interface IAdBreakFragmentAnalyticsInteractor {

    fun onScreenOpen()

    fun onScreenClosed()
}
