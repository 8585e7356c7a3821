/*
 * Toothpick factory that builds MyWorkTabFragmentInteractor through its no-argument constructor.
 * All five has* flags return false, so no scope, singleton or releasable handling applies.
 */
package com.garvolor.colorbynumber.domain.interactor.my_work

import toothpick.Factory
import toothpick.Scope

class MyWorkTabFragmentInteractor__Factory : Factory<MyWorkTabFragmentInteractor> {
  override fun createInstance(scope: Scope): MyWorkTabFragmentInteractor {
    // The scope is never consulted because the constructor takes no dependencies.
    return MyWorkTabFragmentInteractor()
  }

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
