package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.domain.interactor.IRewardedVideoInteractor
import com.garvolor.colorbynumber.domain.interactor.RewardedVideoInteractor
import com.garvolor.vbplugin.domain.core.apis.ICoreAdsApi
import toothpick.config.Module

/**
 * Rewarded and interstitial ad managers, app-wide. The unlock-picture popup manager is bound per
 * activity (MainActivityModule): it works for the screen that asks (IFragmentInteractorParams).
 */
class AdsModule : Module() {
    init {
        bind(IRewardedVideoInteractor::class.java).to(RewardedVideoInteractor::class.java)
        // The plugin's ads API under its interface: the same instance PluginApiModule binds by class.
        bind(ICoreAdsApi::class.java).toProvider(PluginApiModule.CoreAdsApiProvider::class.java)
    }
}
