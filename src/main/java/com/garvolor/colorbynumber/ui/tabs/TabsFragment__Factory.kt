/*
 * Creates a TabsFragment for Toothpick with its no-argument constructor, then fills its injected
 * fields through TabsFragment__MemberInjector, using the requesting scope unchanged.
 */
package com.garvolor.colorbynumber.ui.tabs

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class TabsFragment__Factory : Factory<TabsFragment> {
    private val memberInjector: MemberInjector<TabsFragment> = TabsFragment__MemberInjector()
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): TabsFragment {
        val targetScope = getTargetScope(scope)
        // The fragment gets its dependencies through field injection, so they are unset until
        // inject returns.
        val targetInstance = TabsFragment()
        memberInjector.inject(targetInstance, targetScope)
        return targetInstance
    }

    /**
     * All flags are false, so a new fragment is built on every request.
     */
    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
