/*
 * Fills a RestorePurchaseDialog's injected members from a scope, doing the base-class members
 * first and then the view model.
 */
package com.garvolor.colorbynumber.ui.dialogs.restore_purchase

import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView
import com.garvolor.colorbynumber.ui.core.BaseDialogFragmentView__MemberInjector
import com.garvolor.colorbynumber.ui.dialogs.restore_purchase.IRestorePurchaseDialogViewModel
import toothpick.MemberInjector
import toothpick.Scope

class RestorePurchaseDialog__MemberInjector : MemberInjector<RestorePurchaseDialog> {
    private val superMemberInjector: MemberInjector<BaseDialogFragmentView> = BaseDialogFragmentView__MemberInjector()

    override fun inject(target: RestorePurchaseDialog, scope: Scope) {
        with(scope) {
            superMemberInjector.inject(target, this)

            // The view model is whatever the scope binds to IRestorePurchaseDialogViewModel,
            // resolved again on each inject call.
            target.setViewModel(getInstance(IRestorePurchaseDialogViewModel::class.java))
        }
    }
}
