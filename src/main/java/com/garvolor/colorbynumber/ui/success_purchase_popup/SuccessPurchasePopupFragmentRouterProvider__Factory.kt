/*
 * Toothpick factory for the router provider: it resolves FragmentRouter from the given scope and
 * passes it to the constructor. Every annotation flag returns false, and the target scope is the
 * scope passed in, so no scoped or singleton caching is declared.
 */
package com.garvolor.colorbynumber.ui.success_purchase_popup

import com.garvolor.colorbynumber.navigation.FragmentRouter
import toothpick.Factory
import toothpick.Scope

class SuccessPurchasePopupFragmentRouterProvider__Factory : Factory<SuccessPurchasePopupFragmentRouterProvider> {

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): SuccessPurchasePopupFragmentRouterProvider {
        val router = getTargetScope(scope).getInstance(FragmentRouter::class.java)
        return SuccessPurchasePopupFragmentRouterProvider(router)
    }
}
