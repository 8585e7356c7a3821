/*
 * Toothpick factory that builds a UserPropertiesRepository by resolving its local data source from
 * the scope it is given.
 */
package com.garvolor.colorbynumber.data.repository.user_properties

import toothpick.Factory
import toothpick.Scope

public class UserPropertiesRepository__Factory() : Factory<UserPropertiesRepository> {
    
      public override fun getTargetScope(scope: Scope): Scope {
    
          return scope
      }
    
      public override fun createInstance(scope: Scope): UserPropertiesRepository {
        // The target scope is the caller's scope itself, so the data source binding must be
        // reachable from there.
        val targetScope = getTargetScope(scope)
    
       return UserPropertiesRepository(targetScope.getInstance(com.garvolor.colorbynumber.data.repository.user_properties.data_source.IUserPropertiesLocalDataSource::class.java))
      }
    
      /**
       * All annotation checks report false, so the factory declares no scope, singleton or
       * releasable handling.
       */
      public override fun hasReleasableAnnotation(): Boolean = false
    
      public override fun hasScopeAnnotation(): Boolean = false
    
      public override fun hasProvidesSingletonAnnotation(): Boolean = false
    
      public override fun hasProvidesReleasableAnnotation(): Boolean = false
    
      public override fun hasSingletonAnnotation(): Boolean = false
    }
