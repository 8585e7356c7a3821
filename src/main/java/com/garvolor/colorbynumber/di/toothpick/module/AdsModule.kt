package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.domain.utils.IUnlockImageRewardedPopupManager
import com.garvolor.colorbynumber.utils.UnlockImageRewardedPopupManager
import toothpick.config.Module

/**
 * Rewarded and interstitial ad managers, app-wide.
 */
class AdsModule : Module() {
    init {
        bind(IUnlockImageRewardedPopupManager::class.java).to(UnlockImageRewardedPopupManager::class.java)
    }
}
