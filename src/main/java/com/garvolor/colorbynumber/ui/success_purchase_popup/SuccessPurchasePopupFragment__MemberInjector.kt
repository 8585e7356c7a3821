/*
 * Fills the fragment's two injected fields from the given scope.
 */
package com.garvolor.colorbynumber.ui.success_purchase_popup

import com.garvolor.colorbynumber.domain.interactor.success_purchase_popup.ISuccessPurchasePopupFragmentInteractor as ISuccessPurchasePopupFragmentActions
import toothpick.MemberInjector
import toothpick.Scope

class SuccessPurchasePopupFragment__MemberInjector : MemberInjector<SuccessPurchasePopupFragment> {
    override fun inject(target: SuccessPurchasePopupFragment, scope: Scope) {
        target.viewModel = scope.getInstance(ISuccessPurchasePopupFragmentViewModel::class.java)
        // actions is looked up with the class imported under the alias
        // ISuccessPurchasePopupFragmentActions, which is ISuccessPurchasePopupFragmentInteractor.
        target.actions = scope.getInstance(ISuccessPurchasePopupFragmentActions::class.java)
    }
}
