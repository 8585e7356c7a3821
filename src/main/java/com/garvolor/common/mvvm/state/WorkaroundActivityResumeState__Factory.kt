/*
 * Creates WorkaroundActivityResumeState for the Toothpick injector, taking the Application from
 * the requesting scope, which getTargetScope returns unchanged. All annotation flags are false, so
 * the class is declared neither scoped, singleton nor releasable.
 */
package com.garvolor.common.mvvm.state

import android.app.Application
import toothpick.Factory
import toothpick.Scope

class WorkaroundActivityResumeState__Factory : Factory<WorkaroundActivityResumeState> {



  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }



  /**
   * Application is the only dependency and is passed straight to the injection constructor.
   */
  override fun createInstance(scope: Scope): WorkaroundActivityResumeState {
    val targetScope      = getTargetScope(scope)
    val applicationParam = targetScope.getInstance(Application::class.java)
    return WorkaroundActivityResumeState(applicationParam)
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
