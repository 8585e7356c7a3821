package com.garvolor.colorbynumber.domain.plugin

import apis.ICoreAdsApi
import toothpick.InjectConstructor

@InjectConstructor
class ClientCoreAdsApiOutput : ICoreAdsApi {
    /**
     * Availability changes are ignored, and this call has no effect.
     */
    override fun rewardedAvailabilityChanged(isRewardedAvailable: Boolean) {
        // do nothing
    }
}
