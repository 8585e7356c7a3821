/*
 * Toothpick factory that builds BlockUiInteractor, pulling its ICoroutineScope from the scope it
 * is given; every annotation flag is false.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.common.coroutines.ICoroutineScope
import toothpick.Factory
import toothpick.Scope

class BlockUiInteractor__Factory : Factory<BlockUiInteractor> {
  override fun createInstance(scope: Scope): BlockUiInteractor {
    // getTargetScope returns the given scope unchanged, so the dependency is looked up there and,
    // through Toothpick's normal lookup, in its parents.
    val targetScope = getTargetScope(scope)
    return BlockUiInteractor(
    targetScope.getInstance(ICoroutineScope::class.java) as ICoroutineScope
    )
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

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
