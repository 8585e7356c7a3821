/*
 * Builds BaseFragment.FragmentState.Created instances for Toothpick. createInstance makes an empty
 * holder and passes it straight to the matching member injector, which fills its fields from the
 * given scope. The scope is used exactly as passed in, and every annotation query answers false,
 * so no scoping, singleton or releasable behaviour applies.
 */
package com.garvolor.colorbynumber.ui.core

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class `BaseFragment$FragmentState$Created__Factory` : Factory<BaseFragment.FragmentState.Created> {

    private val memberInjector: MemberInjector<BaseFragment.FragmentState.Created> =
        `BaseFragment$FragmentState$Created__MemberInjector`()

    override fun createInstance(scope: Scope): BaseFragment.FragmentState.Created {
        val targetScope = getTargetScope(scope)
        val instance = BaseFragment.FragmentState.Created()
        memberInjector.inject(instance, targetScope)
        return instance
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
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
}
