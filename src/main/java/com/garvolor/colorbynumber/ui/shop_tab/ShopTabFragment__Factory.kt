/*
 * Builds ShopTabFragment for Toothpick with its no-argument constructor, then injects its fields
 * from the requesting scope through ShopTabFragment__MemberInjector. Every annotation flag is
 * false, so each request creates a new fragment. This path sets no arguments bundle, unlike
 * ShopTabFragment.getInstance.
 */
package com.garvolor.colorbynumber.ui.shop_tab

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class ShopTabFragment__Factory : Factory<ShopTabFragment> {
    private val memberInjector: MemberInjector<ShopTabFragment> = ShopTabFragment__MemberInjector()
    override fun createInstance(scope: Scope): ShopTabFragment {
        val targetScope = getTargetScope(scope)
        val instance = ShopTabFragment()
        memberInjector.inject(instance, targetScope)
        return instance
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
