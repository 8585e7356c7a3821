/*
 * Builds NoAdsLeftDialogRouterProvider for Toothpick. It resolves a FragmentRouter from the scope
 * it is asked from and passes it to the constructor.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_ads_left

import com.garvolor.colorbynumber.navigation.FragmentRouter
import toothpick.Factory
import toothpick.Scope

@Suppress("unused")
class NoAdsLeftDialogRouterProvider__Factory : Factory<NoAdsLeftDialogRouterProvider> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): NoAdsLeftDialogRouterProvider {
        val targetScope = getTargetScope(scope)
        val param0: FragmentRouter = targetScope.getInstance(FragmentRouter::class.java)
        return NoAdsLeftDialogRouterProvider(param0)
    }

    /**
     * All five flags are false, so no annotation makes Toothpick keep this provider; any caching
     * comes from how the module binds it.
     */
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
}
