/*
 * Builds a TouchScreenInteractor for the Toothpick injector by resolving its coroutine scope,
 * dispatchers and UI-blocking interactor from the given scope. All annotation flags report false.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import toothpick.Factory
import toothpick.Scope

class TouchScreenInteractor__Factory : Factory<TouchScreenInteractor> {
  override fun createInstance(scope: Scope): TouchScreenInteractor {
    // The target scope is the given scope itself, so the three lookups resolve from it or its
    // parent scopes.
    val targetScope = getTargetScope(scope)
    val coroutineScope = targetScope.getInstance(ICoroutineScope::class.java)
    val dispatchers = targetScope.getInstance(IDispatchers::class.java)
    val blockUiInteractor = targetScope.getInstance(IBlockUiInteractor::class.java)
    // Arguments are passed positionally, in the same order as the constructor's parameters.
    return TouchScreenInteractor(coroutineScope, dispatchers, blockUiInteractor)
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
