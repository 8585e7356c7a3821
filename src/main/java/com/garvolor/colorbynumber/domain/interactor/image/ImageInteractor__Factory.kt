/*
 * Builds an ImageInteractor for Toothpick by looking up its seven constructor dependencies in the
 * scope returned by getTargetScope, which is the scope passed in, and passing them positionally in
 * constructor order. All annotation flags return false, so the instance is not kept as a scoped or
 * singleton object.
 */
package com.garvolor.colorbynumber.domain.interactor.image

import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.repository.IGamePlayDataRepository
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.IResourceRepository
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor
import com.garvolor.common.coroutines.IDispatchers
import toothpick.Factory
import toothpick.Scope

class ImageInteractor__Factory : Factory<ImageInteractor> {

  override fun createInstance(scope: Scope): ImageInteractor {
    val param1 = getTargetScope(scope)
    // Each lookup is keyed by the interface class, so the scope's binding for that interface
    // decides which implementation gets injected.
    var param2:IDispatchers = param1.getInstance(IDispatchers::class.java) as IDispatchers
    var param3:IImageRepository = param1.getInstance(IImageRepository::class.java) as IImageRepository
    var param4:IGalleryInteractor = param1.getInstance(IGalleryInteractor::class.java) as IGalleryInteractor
    var param5:IGamePlayDataRepository = param1.getInstance(IGamePlayDataRepository::class.java) as IGamePlayDataRepository
    var param6:IResourceRepository = param1.getInstance(IResourceRepository::class.java) as IResourceRepository
    var param7:ITransactionExecutor = param1.getInstance(ITransactionExecutor::class.java) as ITransactionExecutor
    var param8:IRemoteConfigRepository = param1.getInstance(IRemoteConfigRepository::class.java) as IRemoteConfigRepository
    // param2 to param8 match the constructor's parameter order, so any change to that constructor
    // must be mirrored in the lookups above.
    return ImageInteractor(param2, param3, param4, param5, param6, param7, param8
        )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
