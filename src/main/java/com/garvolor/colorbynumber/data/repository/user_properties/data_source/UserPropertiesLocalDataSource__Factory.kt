/*
 * Toothpick factory that constructs UserPropertiesLocalDataSource from a DAO and a database-call
 * wrapper, both looked up in the scope passed to createInstance.
 */
package com.garvolor.colorbynumber.data.repository.user_properties.data_source

import toothpick.Factory
import toothpick.Scope

public class UserPropertiesLocalDataSource__Factory() : Factory<UserPropertiesLocalDataSource> {
    
      public override fun getTargetScope(scope: Scope): Scope {
    
          return scope
      }
    
      public override fun createInstance(scope: Scope): UserPropertiesLocalDataSource {
        val targetScope = getTargetScope(scope)
    
       // Arguments are resolved in constructor order, DAO first and then ISafeDbCall, and both
       // must be bound in or above that scope.
       return UserPropertiesLocalDataSource(targetScope.getInstance(com.garvolor.colorbynumber.data.db.room.dao.UserPropertiesDao::class.java), targetScope.getInstance(com.garvolor.common.db.ISafeDbCall::class.java))
      }
    
      /**
       * No annotation flags are set, so nothing is marked scoped, singleton or releasable.
       */
      public override fun hasReleasableAnnotation(): Boolean = false
    
      public override fun hasScopeAnnotation(): Boolean = false
    
      public override fun hasProvidesSingletonAnnotation(): Boolean = false
    
      public override fun hasProvidesReleasableAnnotation(): Boolean = false
    
      public override fun hasSingletonAnnotation(): Boolean = false
    }
