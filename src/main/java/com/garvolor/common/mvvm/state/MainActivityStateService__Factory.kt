/*
 * Builds MainActivityStateService for the Toothpick injector. It fetches each constructor
 * dependency from the scope and calls the injection constructor. The scope is used as given, and
 * every annotation flag reports false, so the class is declared neither scoped, singleton nor
 * releasable.
 */
package com.garvolor.common.mvvm.state

import android.app.Application
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.mvvm.api.CommonMvvmApi.IActivityLifecycleService
import com.garvolor.common.mvvm.api.CommonMvvmApi.IMainActivityClassProvider
import toothpick.Factory
import toothpick.Scope

class MainActivityStateService__Factory : Factory<MainActivityStateService> {



  /**
   * No narrowing: dependencies are resolved in whichever scope requested the instance.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }



  /**
   * Lookups follow the injection constructor's parameter order. The class provider is passed
   * whole, and the constructor reads its activityClass.
   */
  override fun createInstance(scope: Scope): MainActivityStateService {
    val targetScope             = getTargetScope(scope)
    val applicationParam        = targetScope.getInstance(Application::class.java)
    val stateParam              = targetScope.getInstance(StateImpl::class.java)
    val dispatchersParam        = targetScope.getInstance(IDispatchers::class.java)
    val iMainActivityClassParam = targetScope.getInstance(IMainActivityClassProvider::class.java)
    val workaroundParam         = targetScope.getInstance(WorkaroundActivityResumeState::class.java)
    val lifecycleService        = targetScope.getInstance(IActivityLifecycleService::class.java)
    return MainActivityStateService(applicationParam, stateParam, dispatchersParam, iMainActivityClassParam, workaroundParam, lifecycleService)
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
