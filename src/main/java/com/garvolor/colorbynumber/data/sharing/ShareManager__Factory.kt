/*
 * Toothpick factory that builds ShareManager from a Context and an ImageInteractor resolved in the
 * caller's scope.
 */
package com.garvolor.colorbynumber.data.sharing

import toothpick.Factory
import toothpick.Scope

public class ShareManager__Factory() : Factory<ShareManager> {
    
      public override fun getTargetScope(scope: Scope): Scope {
    
          return scope
      }
    
      public override fun createInstance(scope: Scope): ShareManager {
        val targetScope = getTargetScope(scope)
    
       // Each call constructs a new ShareManager, and the Context comes from whatever binding the
       // scope holds for Context.
       return ShareManager(targetScope.getInstance(android.content.Context::class.java), targetScope.getInstance(com.garvolor.colorbynumber.domain.interactor.image.ImageInteractor::class.java))
      }
    
      /**
       * All flags are false, so the factory claims no scope or singleton annotation.
       */
      public override fun hasReleasableAnnotation(): Boolean = false
    
      public override fun hasScopeAnnotation(): Boolean = false
    
      public override fun hasProvidesSingletonAnnotation(): Boolean = false
    
      public override fun hasProvidesReleasableAnnotation(): Boolean = false
    
      public override fun hasSingletonAnnotation(): Boolean = false
    }
