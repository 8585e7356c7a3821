/*
 * Supplies RestorePurchaseFragmentInteractor for Toothpick by calling its no-argument constructor
 * and ignoring the scope, since nothing is injected. The flag methods all answer false, so any
 * reuse comes from the binding, not the class.
 */
package com.garvolor.colorbynumber.ui.dialogs.restore_purchase

import toothpick.Factory
import toothpick.Scope

class RestorePurchaseFragmentInteractor__Factory : Factory<RestorePurchaseFragmentInteractor> {

    override fun createInstance(scope: Scope): RestorePurchaseFragmentInteractor {
        return RestorePurchaseFragmentInteractor()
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
