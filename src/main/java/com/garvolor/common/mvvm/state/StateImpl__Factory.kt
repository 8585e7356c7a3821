/*
 * Supplies StateImpl to the Toothpick injector through its no-argument constructor. The scope is
 * returned unchanged and all annotation flags are false, so the class is declared unscoped and not
 * singleton.
 */
package com.garvolor.common.mvvm.state

import toothpick.Factory
import toothpick.Scope

class StateImpl__Factory : Factory<StateImpl> {



  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }



  override fun createInstance(scope: Scope): StateImpl {
    return StateImpl()
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }



  override fun hasSingletonAnnotation(): Boolean {
    return false
  }



  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }



  override fun hasReleasableAnnotation(): Boolean {
    return false
  }



  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }



}
