/*
 * Builds DifficultySelectorPopupFragmentRouterProvider for Toothpick. createInstance resolves
 * FragmentRouter from the scope it is called with, since getTargetScope returns that scope
 * unchanged, and passes it to the provider's constructor. Every annotation query answers false, so
 * the provider is bound to no particular scope and is not marked singleton or releasable.
 */
package com.garvolor.colorbynumber.ui.difficulty_selector_popup

import com.garvolor.colorbynumber.navigation.FragmentRouter

import toothpick.Factory
import toothpick.Scope

class DifficultySelectorPopupFragmentRouterProvider__Factory : Factory<DifficultySelectorPopupFragmentRouterProvider> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * Each call makes a new provider; the factory keeps no instance of its own.
     */
    override fun createInstance(scope: Scope): DifficultySelectorPopupFragmentRouterProvider {
        val targetScope = getTargetScope(scope)
        val fragmentRouter = targetScope.getInstance(FragmentRouter::class.java)
        return DifficultySelectorPopupFragmentRouterProvider(fragmentRouter)
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
