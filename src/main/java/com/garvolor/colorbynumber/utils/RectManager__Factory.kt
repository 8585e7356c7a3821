/*
 * Toothpick factory that builds a RectManager, passing it the IDeviceService found in the target
 * scope. That scope is the scope passed in. Every annotation check returns false, so Toothpick
 * gets no scope, singleton or releasable hint for RectManager.
 */
package com.garvolor.colorbynumber.utils

import toothpick.Factory
import toothpick.Scope
import com.garvolor.colorbynumber.domain.utils.IDeviceService

class RectManager__Factory : Factory<com.garvolor.colorbynumber.utils.RectManager> {

  override

  fun createInstance(scope : Scope) : com.garvolor.colorbynumber.utils.RectManager  = run {

    val targetScope = getTargetScope(scope)

    RectManager(


      deviceService = targetScope.getInstance(IDeviceService::class.java),

    )

  }

  override fun getTargetScope(scope : Scope) : Scope  = scope

  override

  fun hasProvidesSingletonAnnotation() : Boolean  = false

  override

  fun hasScopeAnnotation() : Boolean  = false

  override

  fun hasSingletonAnnotation() : Boolean  = false

  override

  fun hasProvidesReleasableAnnotation() : Boolean  = false

  override

  fun hasReleasableAnnotation() : Boolean  = false

}
