/*
 * Toothpick factory for AppStateService that resolves the Application, the StateImpl and the
 * activity lifecycle service from the scope and passes them to the injected constructor; every
 * annotation query answers false.
 */
package com.garvolor.common.mvvm.state

import toothpick.Factory
import toothpick.Scope

class AppStateService__Factory : Factory<AppStateService> {

  override fun createInstance(scope: Scope) : AppStateService {
    // getTargetScope returns its argument, so all three lookups use the scope passed in.
    val primitiveScope = getTargetScope(scope)
    val param1 = primitiveScope.getInstance(android.app.Application::class.java)
    val param2 = primitiveScope.getInstance(com.garvolor.common.mvvm.state.StateImpl::class.java)
    val param3 = primitiveScope.getInstance(com.garvolor.common.mvvm.api.CommonMvvmApi.IActivityLifecycleService::class.java)
     // Calls the three-argument constructor marked with Inject, which builds the
     // ActivityLifecycleListener from param2 and param3.
     return com.garvolor.common.mvvm.state.AppStateService(param1, param2, param3)
  }

  override fun getTargetScope(scope: Scope) : Scope {
    return scope
  }

  override fun hasReleasableAnnotation() : Boolean {
    return false
  }

  override fun hasScopeAnnotation() : Boolean {
    return false
  }

  override fun hasSingletonAnnotation() : Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation() : Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation() : Boolean {
    return false
  }
}
