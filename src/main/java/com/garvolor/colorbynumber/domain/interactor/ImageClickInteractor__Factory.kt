/*
 * Creates an ImageClickInteractor for Toothpick by resolving thirteen dependencies from the
 * requesting scope and passing each to the constructor by parameter name. getTargetScope keeps the
 * scope it is given, and every annotation query returns false, so nothing is cached and each
 * createInstance call yields a new interactor built from whatever that scope binds at the time.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.repository.IParcelizeRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.utils.IPremiumPopupManager
import com.garvolor.colorbynumber.domain.utils.IUnlockImageRewardedPopupManager
import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher

import toothpick.Factory
import toothpick.Scope

class ImageClickInteractor__Factory : Factory<ImageClickInteractor> {
  override fun createInstance(scope: Scope): ImageClickInteractor {
    val targetScope = getTargetScope(scope)
    // IFragmentInteractorParams comes from the same scope as the rest, so this factory only works
    // in a scope, or a child of one, where that binding has been installed.
    var param1 = targetScope.getInstance(IFragmentInteractorParams::class.java)
    var param2 = targetScope.getInstance(IImageClickRouter::class.java)
    // Unlike the other twelve, SingleJobCoroutineLauncher is looked up by its own class name
    // rather than an I-prefixed type.
    var param3 = targetScope.getInstance(SingleJobCoroutineLauncher::class.java)
    var param4 = targetScope.getInstance(IRemoteConfigRepository::class.java)
    var param5 = targetScope.getInstance(IParcelizeRepository::class.java)
    var param6 = targetScope.getInstance(IInterstitialInteractor::class.java)
    var param7 = targetScope.getInstance(IGameStartTrackerInteractor::class.java)
    var param8 = targetScope.getInstance(IGalleryInteractor::class.java)
    var param9 = targetScope.getInstance(IUserBenefitsInteractor::class.java)
    var param10 = targetScope.getInstance(IImageConsumerAnalytics::class.java)
    var param11 = targetScope.getInstance(IPremiumPopupManager::class.java)
    var param12 = targetScope.getInstance(IUnlockImageRewardedPopupManager::class.java)
    var param13 = targetScope.getInstance(IPopupInteractor::class.java)
    // Named arguments tie each value to its parameter, so the order of the lookups above does not
    // have to match the constructor's order.
    return ImageClickInteractor(
        params = param1,
        router = param2,
        singleJobCoroutineLauncher = param3,
        remoteConfigRepository = param4,
        parcelizeRepository = param5,
        interstitialInteractor = param6,
        gameStartTrackerInteractor = param7,
        galleryInteractor = param8,
        userBenefitsInteractor = param9,
        imageConsumerAnalytics = param10,
        premiumPopupManager = param11,
        rewardedPopupManager = param12,
        popupInteractor = param13
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasReleasableAnnotation() = false
}
