package com.garvolor.colorbynumber.di.toothpick.module

import ads.view.BannerController
import ads.view.BannerHost
import app.banner.manager.BannerAdManager
import app.consent2.ConsentModule.GdprManager
import app.pair.di.GdprManagerProvider
import com.garvolor.colorbynumber.utils.IScreenTrackerUi
import com.garvolor.colorbynumber.utils.ScreenTracker
import javax.inject.Provider
import toothpick.Scope
import toothpick.config.Module

/**
 * App-wide singletons that MainActivity's components and its navigators read: the screen tracker
 * the fragment navigators report to, the GDPR manager and the banner host (one [BannerAdManager]
 * over the app's banner rotation, the [BannerController] bound beside the ad adapters).
 */
class MainActivityPartsModule(scope: Scope) : Module() {
    init {
        bind(ScreenTracker::class.java).singleton()
        bind(IScreenTrackerUi::class.java)
            .toProviderInstance(Provider<IScreenTrackerUi> { scope.getInstance(ScreenTracker::class.java) })
            .providesSingleton()

        bind(GdprManager::class.java).toProviderInstance(GdprManagerProvider(scope)).providesSingleton()

        bind(BannerHost::class.java)
            .toProviderInstance(Provider<BannerHost> { BannerAdManager(scope.getInstance(BannerController::class.java)) })
            .providesSingleton()
    }
}
