/*
 * Toothpick factory that builds MyWorkFragmentInteractor. createInstance resolves fourteen
 * dependencies from the scope given by getTargetScope and passes them to the constructor by
 * position. One of them, the generic State, is looked up by its raw class and then cast to
 * State<MyWorkFragmentArgs>. The five has* flags all return false, so Toothpick sees no scope,
 * singleton or releasable annotation.
 */
package com.garvolor.colorbynumber.domain.interactor.my_work

import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IImageLongTapMenuInteractor
import com.garvolor.colorbynumber.domain.interactor.ISupportInteractor
import com.garvolor.colorbynumber.domain.interactor.IImageClickInteractor
import com.garvolor.colorbynumber.ui.mywork.MyWorkFragmentArgs
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.IStatisticsRepository
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.mvvm.base.interactor.State
import toothpick.Factory
import toothpick.Scope

class MyWorkFragmentInteractor__Factory : Factory<MyWorkFragmentInteractor> {
  override fun createInstance(scope: Scope): MyWorkFragmentInteractor {
    // All lookups use the caller's scope, so every interface below must be bound there or in a
    // scope it can reach. The lookups run top to bottom, so the first one that fails ends creation
    // before any later dependency is resolved.
    val targetScope = getTargetScope(scope)
    val interactor = targetScope.getInstance(IGalleryInteractor::class.java) as IGalleryInteractor
    val lifecycle = targetScope.getInstance(IFragmentLifecycle::class.java) as IFragmentLifecycle
    val navigationLifecycle = targetScope.getInstance(IFragmentNavigationLifecycle::class.java) as IFragmentNavigationLifecycle
    val params = targetScope.getInstance(IFragmentInteractorParams::class.java) as IFragmentInteractorParams
    val analyticsInteractor = targetScope.getInstance(IAnalyticsInteractor::class.java) as IAnalyticsInteractor
    val statisticsRepository = targetScope.getInstance(IStatisticsRepository::class.java) as IStatisticsRepository
    val supportInteractor = targetScope.getInstance(ISupportInteractor::class.java) as ISupportInteractor
    val router = targetScope.getInstance(IMyWorkFragmentRouter::class.java) as IMyWorkFragmentRouter
    val dispatchers = targetScope.getInstance(IDispatchers::class.java) as IDispatchers
    // State is generic and a class literal carries no type argument, so this cast is unchecked.
    // Whatever State is bound in the scope is accepted here, and a mismatched argument type only
    // shows up when its value is read as MyWorkFragmentArgs.
    @Suppress("UNCHECKED_CAST")
    val state = targetScope.getInstance(State::class.java) as State<MyWorkFragmentArgs>
    val remoteConfigRepository = targetScope.getInstance(IRemoteConfigRepository::class.java) as IRemoteConfigRepository
    val imageLongTapMenuInteractor = targetScope.getInstance(IImageLongTapMenuInteractor::class.java) as IImageLongTapMenuInteractor
    val imageClickInteractor = targetScope.getInstance(IImageClickInteractor::class.java) as IImageClickInteractor
    val imageRepository = targetScope.getInstance(IImageRepository::class.java) as IImageRepository
    // Arguments follow the constructor's parameter order by position, from the gallery interactor
    // first to the image repository last, so any change to the constructor needs the same change
    // here.
    return MyWorkFragmentInteractor(interactor, lifecycle, navigationLifecycle, params, analyticsInteractor, statisticsRepository, supportInteractor, router, dispatchers, state, remoteConfigRepository, imageLongTapMenuInteractor, imageClickInteractor, imageRepository)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * No annotations are reported, so Toothpick neither caches this interactor as a singleton nor
   * binds it to a scope, and each createInstance call builds a new one.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
