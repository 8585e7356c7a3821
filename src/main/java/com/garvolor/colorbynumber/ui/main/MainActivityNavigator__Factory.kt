package com.garvolor.colorbynumber.ui.main

import tracking.IScreenTrackerUi
import ru.terrakok.cicerone.NavigatorHolder
import toothpick.Factory
import toothpick.Scope
import com.garvolor.colorbynumber.domain.interactor.IScreenNavigationHandler

/**
 * Creates a new MainActivityNavigator per call and resolves dependencies from the requesting
 * scope, with no caching.
 */
class MainActivityNavigator__Factory : Factory<com.garvolor.colorbynumber.ui.main.MainActivityNavigator> {
  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.main.MainActivityNavigator {
    val targetScope = getTargetScope(scope)
    // NavigatorHolder is requested under the GlobalNavigation name, so an unnamed NavigatorHolder
    // binding does not satisfy this lookup.
    val param1 = targetScope.getInstance(NavigatorHolder::class.java, "com.garvolor.colorbynumber.di.GlobalNavigation") as NavigatorHolder
    val param2 = targetScope.getInstance(IScreenTrackerUi::class.java) as IScreenTrackerUi
    val param3 = targetScope.getInstance(IScreenNavigationHandler::class.java) as IScreenNavigationHandler
    return MainActivityNavigator(param1,param2,param3)
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  override fun hasScopeAnnotation(): Boolean {
    return false
  }
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
  override fun  hasReleasableAnnotation(): Boolean {
    return false
  }
}
