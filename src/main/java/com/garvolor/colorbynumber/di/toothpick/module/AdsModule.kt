package com.garvolor.colorbynumber.di.toothpick.module

import android.app.Application
import android.content.Context
import app.analytics.DateTimeProvider
import app.crypto.api.Crypto
import app.device.AndroidDeviceInfo
import app.domain.device.DeviceInfo
import app.startup.data.ClockRepository
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.domain.interactor.IInterstitialInteractor
import com.garvolor.colorbynumber.domain.interactor.InterstitialInteractor
import com.garvolor.colorbynumber.domain.model.IsBaselineProfileLaunch
import com.garvolor.colorbynumber.domain.interactor.IRewardedVideoInteractor
import com.garvolor.colorbynumber.domain.interactor.RewardedVideoInteractor
import com.garvolor.vbplugin.domain.core.apis.ICoreAdsApi
import javax.inject.Provider
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module

/**
 * Rewarded and interstitial ad managers, app-wide. The unlock-picture popup manager is bound per
 * activity (MainActivityModule): it works for the screen that asks (IFragmentInteractorParams).
 */
class AdsModule : Module() {
    init {
        bind(IRewardedVideoInteractor::class.java).to(RewardedVideoInteractor::class.java)
        // As AppModule (out of the build) binds them: one interstitial interactor for the app, and
        // a launch that is not a baseline-profile run until the activity reads its intent.
        bind(IInterstitialInteractor::class.java).to(InterstitialInteractor::class.java).singleton()
        bind(IsBaselineProfileLaunch::class.java).toInstance(IsBaselineProfileLaunch(false))
        // The plugin's ads API under its interface: the same instance PluginApiModule binds by class.
        bind(ICoreAdsApi::class.java).toProvider(PluginApiModule.CoreAdsApiProvider::class.java)
        // The device id keys the ad-tracking commands' cipher (XorCipher).
        bind(Crypto.DeviceInfo::class.java).toProviderInstance(Provider<Crypto.DeviceInfo> {
            AndroidDeviceInfo(app().getInstance(Application::class.java), app().getInstance(ClockRepository::class.java))
        }).providesSingleton()
        // The fuller device-info interface the analytics tracker reads: the same instance.
        bind(DeviceInfo::class.java).toProviderInstance(Provider<DeviceInfo> {
            app().getInstance(Crypto.DeviceInfo::class.java) as DeviceInfo
        })
        bind(ClockRepository::class.java).toProviderInstance(Provider<ClockRepository> {
            DateTimeProvider(app().getInstance(Context::class.java))
        }).providesSingleton()
    }

    private fun app(): Scope = Toothpick.openScope(App.SCOPE_NAME)
}
