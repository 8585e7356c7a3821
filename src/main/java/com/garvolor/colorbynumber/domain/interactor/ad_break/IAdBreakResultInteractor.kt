package com.garvolor.colorbynumber.domain.interactor.ad_break

import kotlinx.coroutines.flow.Flow

/**
 * Carries the ad-break popup's result to the screen that opened it.
 */
interface IAdBreakResultInteractor {

    val resultFlow: Flow<AdBreakResult>

    suspend fun setResult(result: AdBreakResult)
}
