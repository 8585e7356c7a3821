/*
 * Supplies RestorePurchaseDialogRouterProvider instances for Toothpick by resolving a
 * FragmentRouter from the given scope. The flag methods all answer false, so the class carries no
 * scope or singleton rule.
 */
package com.garvolor.colorbynumber.ui.dialogs.restore_purchase

import com.garvolor.colorbynumber.navigation.FragmentRouter
import toothpick.Factory
import toothpick.Scope

class RestorePurchaseDialogRouterProvider__Factory : Factory<RestorePurchaseDialogRouterProvider> {
    override fun createInstance(scope: Scope): RestorePurchaseDialogRouterProvider {
        // Each call builds a new provider, which wraps whichever FragmentRouter the scope returns.
        return RestorePurchaseDialogRouterProvider(getTargetScope(scope).getInstance(FragmentRouter::class.java))
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
