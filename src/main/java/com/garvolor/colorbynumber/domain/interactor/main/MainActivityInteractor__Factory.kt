/*
 * Toothpick factory that builds MainActivityInteractor. createInstance resolves seventeen
 * constructor dependencies from the scope returned by getTargetScope, which is the caller's own
 * scope, and passes them to the constructor by position. The five has* methods all return false,
 * so Toothpick gets no scope, singleton or releasable annotation for this class. The factory has
 * no fields, so it holds no state between calls.
 */
package com.garvolor.colorbynumber.domain.interactor.main

import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.interactor.IActivityStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppSettingsInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IBlockUiInteractor
import com.garvolor.colorbynumber.domain.interactor.IDeepLinksInteractor
import com.garvolor.colorbynumber.domain.interactor.IKeepScreenOnInteractor
import com.garvolor.colorbynumber.domain.interactor.ISplashJobsLauncherInteractor
import com.garvolor.colorbynumber.domain.interactor.gallery.IGalleryPrepareDataInteractor
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import com.garvolor.colorbynumber.domain.repository.IConstantsRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.utils.IAsyncLayoutInflaterInitializer
import com.garvolor.common.coroutines.IDispatchers
import toothpick.Factory
import toothpick.Scope

/**
 * Each createInstance call creates a new MainActivityInteractor, and because the factory keeps no
 * fields, one factory can serve any number of scopes.
 */
class MainActivityInteractor__Factory : Factory<MainActivityInteractor> {
  override fun createInstance(scope: Scope): MainActivityInteractor {
    // Every lookup below goes through targetScope, so all seventeen interfaces must be bound in
    // the passed scope or in one it can reach. The lookups run top to bottom, so a lookup that
    // fails ends createInstance before any interactor is built.
    val targetScope = getTargetScope(scope)
    // getInstance is keyed by the interface's class literal, and each result is cast to that same
    // interface, so the binding registered for that key must implement it.
    val parentRouter = targetScope.getInstance(IMainActivityRouter::class.java) as IMainActivityRouter
    val params = targetScope.getInstance(IFragmentInteractorParams::class.java) as IFragmentInteractorParams
    val dispatchers = targetScope.getInstance(IDispatchers::class.java) as IDispatchers
    val activityStartupInteractor = targetScope.getInstance(IActivityStartupInteractor::class.java) as IActivityStartupInteractor
    val appStartupInteractor = targetScope.getInstance(IAppStartupInteractor::class.java) as IAppStartupInteractor
    val splashJobsLauncherInteractor = targetScope.getInstance(ISplashJobsLauncherInteractor::class.java) as ISplashJobsLauncherInteractor
    val functionalityInit = targetScope.getInstance(IAsyncLayoutInflaterInitializer::class.java) as IAsyncLayoutInflaterInitializer
    val keepScreenOnInteractor = targetScope.getInstance(IKeepScreenOnInteractor::class.java) as IKeepScreenOnInteractor
    val blockUiInteractor = targetScope.getInstance(IBlockUiInteractor::class.java) as IBlockUiInteractor
    val mainActivityLoadingIndicatorInteractor = targetScope.getInstance(IMainActivityLoadingIndicatorInteractor::class.java) as IMainActivityLoadingIndicatorInteractor
    val deepLinksInteractor = targetScope.getInstance(IDeepLinksInteractor::class.java) as IDeepLinksInteractor
    val remoteConfigRepository = targetScope.getInstance(IRemoteConfigRepository::class.java) as IRemoteConfigRepository
    val galleryInteractor = targetScope.getInstance(IGalleryInteractor::class.java) as IGalleryInteractor
    val infoSystemInteractor = targetScope.getInstance(IInfoSystemInteractor::class.java) as IInfoSystemInteractor
    val galleryPrepareDataInteractor = targetScope.getInstance(IGalleryPrepareDataInteractor::class.java) as IGalleryPrepareDataInteractor
    // This resolves IConstantsRepository, which becomes the next-to-last constructor argument.
    val appStartupScreenInteractor = targetScope.getInstance(IConstantsRepository::class.java) as IConstantsRepository
    val appSettingsInteractor = targetScope.getInstance(IAppSettingsInteractor::class.java) as IAppSettingsInteractor
    // Arguments are passed by position in the constructor's parameter order, so adding, removing
    // or reordering a constructor parameter needs the matching lookup and slot here.
    return MainActivityInteractor(parentRouter, params, dispatchers, activityStartupInteractor, appStartupInteractor, splashJobsLauncherInteractor, functionalityInit, keepScreenOnInteractor, blockUiInteractor, mainActivityLoadingIndicatorInteractor, deepLinksInteractor, remoteConfigRepository, galleryInteractor, infoSystemInteractor, galleryPrepareDataInteractor, appStartupScreenInteractor, appSettingsInteractor)
  }

  /**
   * Because the incoming scope is returned unchanged, the interactor and its dependencies are
   * resolved wherever the caller asks, not in a fixed ancestor scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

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
