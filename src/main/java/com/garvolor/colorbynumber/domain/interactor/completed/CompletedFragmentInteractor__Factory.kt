/*
 * Builds a CompletedFragmentInteractor for Toothpick by taking each of its nine constructor
 * dependencies from the scope it is given. Every annotation flag returns false, so the interactor
 * is not tied to a scope, kept as a singleton or released.
 */
package com.garvolor.colorbynumber.domain.interactor.completed

import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.common.platform.IDeviceInfoTracker
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import toothpick.Factory
import toothpick.Scope
import com.garvolor.colorbynumber.domain.interactor.IInterstitialInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor

@Suppress("DuplicatedCode")
class CompletedFragmentInteractor__Factory : Factory<CompletedFragmentInteractor> {
  /**
   * Returns the caller's scope unchanged, so every dependency is looked up starting from the scope
   * that made the request.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun createInstance(scope: Scope): CompletedFragmentInteractor {
    val targetScope = getTargetScope(scope)
    // Arguments are passed in the constructor's order. Generic types are erased at runtime, so
    // State is looked up by its raw class, and the cast only gives the compiler the
    // CompletedFragmentState type argument.
    return CompletedFragmentInteractor(targetScope.getInstance(IFragmentInteractorParams::class.java), targetScope.getInstance(IFragmentNavigationLifecycle::class.java), targetScope.getInstance(State::class.java) as State<CompletedFragmentState>, targetScope.getInstance(IImageRepository::class.java), targetScope.getInstance(ICompletedFragmentAnalyticsInteractor::class.java), targetScope.getInstance(IDeviceInfoTracker::class.java), targetScope.getInstance(IInterstitialInteractor::class.java), targetScope.getInstance(ICompletedFragmentRouter::class.java), targetScope.getInstance(IPopupInteractor::class.java)
    )
}
}
