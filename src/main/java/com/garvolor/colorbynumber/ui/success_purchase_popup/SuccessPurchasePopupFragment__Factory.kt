/*
 * Toothpick factory for the fragment: it calls the no-argument constructor, then fills viewModel
 * and actions through SuccessPurchasePopupFragment__MemberInjector. A fragment made here gets no
 * arguments, unlike getInstance, which attaches the reward bundle.
 */
package com.garvolor.colorbynumber.ui.success_purchase_popup

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class SuccessPurchasePopupFragment__Factory : Factory<SuccessPurchasePopupFragment> {

    private val memberInjector: MemberInjector<SuccessPurchasePopupFragment> =
        SuccessPurchasePopupFragment__MemberInjector()

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): SuccessPurchasePopupFragment {
        val targetScope = getTargetScope(scope)
        val fragment = SuccessPurchasePopupFragment()

        memberInjector.inject(fragment, targetScope)
        return fragment
    }
}
