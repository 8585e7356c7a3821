/*
 * Creates an ImageActionsInteractor for Toothpick by resolving its thirteen constructor
 * dependencies from the requesting scope and passing each by parameter name. getTargetScope hands
 * back the scope it receives, and all five annotation queries return false, so the interactor is
 * unscoped: each call to createInstance builds a fresh object rather than reusing a cached one.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.interactor.image.ImageInteractor
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.repository.IParcelizeRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.utils.IPremiumPopupManager
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers

import toothpick.Factory
import toothpick.Scope

class ImageActionsInteractor__Factory : Factory<ImageActionsInteractor> {
  override fun createInstance(scope: Scope): ImageActionsInteractor {
    val targetScope = getTargetScope(scope)
    // ICoroutineScope and IApplicationScope are separate bindings; the interactor runs dialog
    // steps in the first and runs image deletion and restart clearing in the second.
    var param1 = targetScope.getInstance(ICoroutineScope::class.java)
    var param2 = targetScope.getInstance(IApplicationScope::class.java)
    var param3 = targetScope.getInstance(IDispatchers::class.java)
    var param4 = targetScope.getInstance(IImageActionsRouter::class.java)
    var param5 = targetScope.getInstance(IGameStartTrackerInteractor::class.java)
    var param6 = targetScope.getInstance(IUserBenefitsInteractor::class.java)
    // ImageInteractor is requested by its own class rather than an I-prefixed type, so the scope
    // must be able to supply that class itself.
    var param7 = targetScope.getInstance(ImageInteractor::class.java)
    var param8 = targetScope.getInstance(IAnalyticsInteractor::class.java)
    var param9 = targetScope.getInstance(IImageConsumerAnalytics::class.java)
    var param10 = targetScope.getInstance(IRemoteConfigRepository::class.java)
    var param11 = targetScope.getInstance(IPremiumPopupManager::class.java)
    var param12 = targetScope.getInstance(IParcelizeRepository::class.java)
    var param13 = targetScope.getInstance(IGalleryInteractor::class.java)
    return ImageActionsInteractor(
        coroutineScope = param1,
        applicationScope = param2,
        dispatchers = param3,
        router = param4,
        gameStartTrackerInteractor = param5,
        userBenefitsInteractor = param6,
        imageInteractor = param7,
        analyticsInteractor = param8,
        imageConsumerAnalytics = param9,
        remoteConfigRepository = param10,
        premiumPopupManager = param11,
        parcelizeRepository = param12,
        galleryInteractor = param13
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
