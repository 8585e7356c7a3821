/*
 * Lets Toothpick build a DomainActivityTracker: createInstance looks up the activity lifecycle
 * service in the scope getTargetScope returns and passes it to the tracker's constructor.
 */
package com.garvolor.common.lifecycle

import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory for DomainActivityTracker: unscoped, built from the requesting scope.
 */
class DomainActivityTracker__Factory : Factory<DomainActivityTracker> {
    override fun createInstance(scope: Scope): DomainActivityTracker {
        val targetScope = getTargetScope(scope)
        // The service must be bound in the requesting scope or one of its parents, or getInstance
        // fails and no tracker is built.
        return DomainActivityTracker(targetScope.getInstance(com.garvolor.common.mvvm.api.CommonMvvmApi.IActivityLifecycleService::class.java))
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
