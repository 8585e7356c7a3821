/*
 * Builds FirstLaunchInteractor for Toothpick by resolving the first-launch manager from the
 * requesting scope, which getTargetScope returns unchanged. Every annotation flag is false, so the
 * factory requests no singleton or scoped caching. The once-only guard in each instance therefore
 * covers only callers that share that instance.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.first_launch.api.FirstLaunchDomainApi
import toothpick.Factory
import toothpick.Scope

class FirstLaunchInteractor__Factory : Factory<FirstLaunchInteractor> {

    override fun createInstance(scope: Scope): FirstLaunchInteractor {
      val targetScope = getTargetScope(scope)
      return FirstLaunchInteractor(
        firstLaunchManager = targetScope.getInstance(FirstLaunchDomainApi.IFirstLaunchManager::class.java),
      )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
  }
