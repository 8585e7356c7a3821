/*
 * Answers the core ads callback with a no-op, so changes in rewarded ad availability are ignored.
 */
package com.garvolor.colorbynumber.domain.plugin

import com.garvolor.vbplugin.domain.core.apis.ICoreAdsApiOutput
import toothpick.InjectConstructor

@InjectConstructor
class ClientCoreAdsApiOutput : ICoreAdsApiOutput {
    override fun rewardedAvailabilityChanged(isRewardedAvailable: Boolean) {
        // do nothing
    }
}
