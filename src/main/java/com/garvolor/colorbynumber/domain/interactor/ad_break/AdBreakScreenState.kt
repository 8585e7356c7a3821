package com.garvolor.colorbynumber.domain.interactor.ad_break

import com.garvolor.colorbynumber.domain.model.HintsCount

/**
 * What the ad-break popup shows: loading, the hints reward, the collect animation, or nothing
 * once the popup is done.
 */
sealed class AdBreakScreenState {

    object Loading : AdBreakScreenState()

    data class RewardHints(val hintsCount: HintsCount) : AdBreakScreenState()

    object Collect : AdBreakScreenState()

    object Hidden : AdBreakScreenState()
}
