package com.garvolor.colorbynumber.domain.interactor.ad_break

/**
 * Navigation of the ad-break popup: it only closes itself.
 */
interface IAdBreakFragmentRouter {

    suspend fun close()
}
