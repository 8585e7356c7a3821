/*
 * Builds RestorePurchaseDialog for Toothpick with its no-argument constructor, then fills its
 * injected members from the given scope through RestorePurchaseDialog__MemberInjector. The flag
 * methods all answer false, and each call returns a fresh dialog.
 */
package com.garvolor.colorbynumber.ui.dialogs.restore_purchase

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class RestorePurchaseDialog__Factory : Factory<RestorePurchaseDialog> {
    private val memberInjector: MemberInjector<RestorePurchaseDialog> = RestorePurchaseDialog__MemberInjector()
    override fun createInstance(scope: Scope): RestorePurchaseDialog {
        // with makes the target scope the receiver, so this inside the block refers to it.
        return with(getTargetScope(scope)) {
            RestorePurchaseDialog().also {
                memberInjector.inject(it, this)
            }
        }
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
