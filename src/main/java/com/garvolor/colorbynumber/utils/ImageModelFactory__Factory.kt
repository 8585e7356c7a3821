/*
 * Toothpick factory that builds an ImageModelFactory through its empty constructor. The target
 * scope is the scope passed in, and no scope, singleton or releasable annotation is reported for
 * the class.
 */
package com.garvolor.colorbynumber.utils

import toothpick.Factory
import toothpick.Scope

class ImageModelFactory__Factory : Factory<com.garvolor.colorbynumber.utils.ImageModelFactory> {

  override

  fun createInstance(scope : Scope) : com.garvolor.colorbynumber.utils.ImageModelFactory  = run {

    ImageModelFactory(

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
