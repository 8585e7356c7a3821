/*
 * Points the popup routers at FragmentRouter and gives the popup interactor, the premium popup
 * manager, and the parcelize repository and its data source one instance each per scope this
 * module is installed in.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.data.repository.parcelize.ParcelizeRepository
import com.garvolor.colorbynumber.data.repository.parcelize.data_source.IParcelizeDataSource
import com.garvolor.colorbynumber.data.repository.parcelize.data_source.ParcelizeDataSource
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupRouter
import com.garvolor.colorbynumber.domain.interactor.PopupActionInteractor
import com.garvolor.colorbynumber.domain.repository.IParcelizeRepository
import com.garvolor.colorbynumber.domain.utils.IPremiumPopupManager
import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.utils.IPremiumPopupRouter
import com.garvolor.colorbynumber.utils.IUnlockImageRewardedPopupRouter
import com.garvolor.colorbynumber.utils.PremiumPopupManager
import toothpick.config.Module

/**
 * App-wide pieces of the popup managers (premium popup, unlock-image rewarded popup): the app's
 * navigator under the routers they take.
 */
class PopupManagersModule : Module() {
    init {
        // FragmentRouter must implement all three router interfaces; these bindings add no scope,
        // so whether the three share one router depends on how FragmentRouter itself is created.
        bind(IPremiumPopupRouter::class.java).to(FragmentRouter::class.java)
        bind(IUnlockImageRewardedPopupRouter::class.java).to(FragmentRouter::class.java)
        bind(IPopupRouter::class.java).to(FragmentRouter::class.java)
        // Singleton, so popup actions from any screen in this scope go through one interactor.
        bind(IPopupInteractor::class.java).to(PopupActionInteractor::class.java).singleton()
        bind(IPremiumPopupManager::class.java).to(PremiumPopupManager::class.java).singleton()
        bind(IParcelizeRepository::class.java).to(ParcelizeRepository::class.java).singleton()
        bind(IParcelizeDataSource::class.java).to(ParcelizeDataSource::class.java).singleton()
    }
}
