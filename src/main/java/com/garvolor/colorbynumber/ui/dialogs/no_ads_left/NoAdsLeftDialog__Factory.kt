/*
 * Creates the NoAdsLeftDialog fragment with its no-argument constructor, then fills its fields
 * through NoAdsLeftDialog__MemberInjector. That injector sets the view model before the base
 * dialog members.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_ads_left

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

@Suppress("unused")
class NoAdsLeftDialog__Factory : Factory<NoAdsLeftDialog> {
    private val memberInjector: MemberInjector<NoAdsLeftDialog> = NoAdsLeftDialog__MemberInjector()
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): NoAdsLeftDialog {
        val targetScope = getTargetScope(scope)
        // The fragment takes no constructor arguments, so every dependency reaches it through
        // member injection.
        val fragmentInstance: NoAdsLeftDialog = NoAdsLeftDialog()
        memberInjector.inject(fragmentInstance, targetScope)
        return fragmentInstance
    }

    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
}
