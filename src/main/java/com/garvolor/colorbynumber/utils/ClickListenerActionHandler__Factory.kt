/*
 * Toothpick factory for ClickListenerActionHandler. It marks the class as unscoped, non-singleton
 * and non-releasable and keeps the requesting scope. Because the constructor takes no
 * dependencies, each createInstance call builds a fresh handler without looking anything up.
 */
package com.garvolor.colorbynumber.utils

import toothpick.Factory
import toothpick.Scope

class ClickListenerActionHandler__Factory : Factory<ClickListenerActionHandler> {
    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
    override fun hasScopeAnnotation(): Boolean {
        return false
    }
    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
    override fun createInstance(scope: Scope): ClickListenerActionHandler {
        return ClickListenerActionHandler()
    }
  }
