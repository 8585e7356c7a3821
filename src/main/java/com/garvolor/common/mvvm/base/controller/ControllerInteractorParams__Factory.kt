/*
 * Builds ControllerInteractorParams by resolving its four dependencies from the requesting scope
 * and passing them to the constructor in declaration order. All annotation flags are false, so
 * each request creates a new params object. If any dependency has no binding, Toothpick's lookup
 * fails before the constructor runs.
 */
package com.garvolor.common.mvvm.base.controller

import toothpick.Factory
import toothpick.Scope

import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers

class ControllerInteractorParams__Factory : Factory<com.garvolor.common.mvvm.base.controller.ControllerInteractorParams> {
  override fun createInstance(scope: Scope): ControllerInteractorParams {
    	// getTargetScope returns the incoming scope, so every dependency comes from the caller's
    	// scope or its parents.
    	val targetScope = getTargetScope(scope)
    	val applicationScope : IApplicationScope =
      targetScope.getInstance(IApplicationScope::class.java) as IApplicationScope
    	val coroutineScope : ICoroutineScope =
      targetScope.getInstance(ICoroutineScope::class.java) as ICoroutineScope
    	val dispatchers : IDispatchers =
      targetScope.getInstance(IDispatchers::class.java) as IDispatchers
    	// The qualifier's fully qualified class name is the binding name, so the String must be
    	// bound under exactly that name.
    	val screenKey : String =
      targetScope.getInstance(String::class.java, "com.garvolor.common.mvvm.base.controller.IControllerScreenKey") as String
        return ControllerInteractorParams(applicationScope, coroutineScope, dispatchers, screenKey)
  }

  override fun getTargetScope(scope: Scope): Scope{
		return scope
	}

  override fun hasReleasableAnnotation(): Boolean {
    return false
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
}
