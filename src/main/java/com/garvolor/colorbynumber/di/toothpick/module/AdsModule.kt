package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.domain.interactor.IRewardedVideoInteractor
import com.garvolor.colorbynumber.domain.interactor.RewardedVideoInteractor
import com.garvolor.colorbynumber.domain.utils.IUnlockImageRewardedPopupManager
import com.garvolor.colorbynumber.utils.UnlockImageRewardedPopupManager
import com.garvolor.vbplugin.domain.core.apis.ICoreAdsApi
import toothpick.config.Module

/**
 * Rewarded and interstitial ad managers, app-wide.
 */
class AdsModule : Module() {
    init {
        bind(IUnlockImageRewardedPopupManager::class.java).to(UnlockImageRewardedPopupManager::class.java)
        bind(IRewardedVideoInteractor::class.java).to(RewardedVideoInteractor::class.java)
        // The plugin's ads API under its interface: the same instance PluginApiModule binds by class.
        bind(ICoreAdsApi::class.java).toProvider(PluginApiModule.CoreAdsApiProvider::class.java)
    }
}
