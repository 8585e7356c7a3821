/*
 * Builds UserBenefitsFactory for the Toothpick injector: createInstance resolves
 * IRemoteConfigRepository from the requesting scope, which getTargetScope returns unchanged, and
 * passes it to the constructor. With every annotation flag false, the factory declares no scope,
 * singleton or releasable binding.
 */
package com.garvolor.colorbynumber.domain.interactor.user_benefits

import toothpick.Factory
import toothpick.Scope

class UserBenefitsFactory__Factory : Factory<UserBenefitsFactory> {

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false

    override fun createInstance(scope: Scope): UserBenefitsFactory {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository::class.java) as com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
        return UserBenefitsFactory(
            param1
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
}
