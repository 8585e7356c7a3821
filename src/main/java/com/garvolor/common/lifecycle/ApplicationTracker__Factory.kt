/*
 * The constructor takes no arguments, so createInstance needs nothing from the scope, and each
 * call builds a new ApplicationTracker.
 */
package com.garvolor.common.lifecycle

import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory for ApplicationTracker: unscoped, built from the requesting scope.
 */
class ApplicationTracker__Factory : Factory<ApplicationTracker> {
    override fun createInstance(scope: Scope): ApplicationTracker {
        return ApplicationTracker()
    }

    /**
     * The requesting scope stays the target, in line with hasScopeAnnotation returning false.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
