/*
 * Creates UserPropertiesInteractor instances for Toothpick, taking the one repository it needs
 * from the same scope the request came from.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.repository.IUserPropertiesRepository
import toothpick.Factory
import toothpick.Scope

class UserPropertiesInteractor__Factory : Factory<UserPropertiesInteractor> {

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): UserPropertiesInteractor {
    val targetScope = getTargetScope(scope)
    val parentScope = targetScope
    val param1 : IUserPropertiesRepository = parentScope.getInstance(IUserPropertiesRepository::class.java)
    return UserPropertiesInteractor(
        param1
  )
  }

  /**
   * Every flag here is false, so this factory asks Toothpick for no scoping or caching, and each
   * createInstance call builds a new object.
   */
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
