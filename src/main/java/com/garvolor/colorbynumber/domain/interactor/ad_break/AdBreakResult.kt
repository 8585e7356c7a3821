package com.garvolor.colorbynumber.domain.interactor.ad_break

/**
 * How an ad break ended, sent to the screen that opened it.
 */
enum class AdBreakResult {
    Completed,
}
