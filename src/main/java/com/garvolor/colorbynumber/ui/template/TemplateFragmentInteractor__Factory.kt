/*
 * Builds TemplateFragmentInteractor for Toothpick, fetching each of its six constructor arguments
 * from the requesting scope in declaration order. All flags return false, so the factory adds no
 * scope pinning or singleton caching; those come only from the bindings that ask for it.
 */
package com.garvolor.colorbynumber.ui.template

import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.common.mvvm.base.interactor.State
import templateapi.ITemplateFragmentAnalyticsInteractor
import templateapi.ITemplateFragmentRouter
import templateapi.ITemplateFragmentState
import toothpick.Factory
import toothpick.Scope

class TemplateFragmentInteractor__Factory : Factory<TemplateFragmentInteractor> {
  override fun createInstance(scope: Scope): TemplateFragmentInteractor {
    @Suppress("UNCHECKED_CAST")
    val targetScope = getTargetScope(scope)
    // Every argument is resolved before the constructor runs, so a missing binding for any one of
    // them fails here and no interactor is created.
    return TemplateFragmentInteractor(
      targetScope.getInstance(IDispatchers::class.java) as IDispatchers,
      targetScope.getInstance(State::class.java) as State<ITemplateFragmentState>,
      targetScope.getInstance(ITemplateFragmentRouter::class.java) as ITemplateFragmentRouter,
      targetScope.getInstance(IFragmentInteractorParams::class.java) as IFragmentInteractorParams,
      targetScope.getInstance(IFragmentLifecycle::class.java) as IFragmentLifecycle,
      targetScope.getInstance(ITemplateFragmentAnalyticsInteractor::class.java) as ITemplateFragmentAnalyticsInteractor
    )
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope) = scope

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
