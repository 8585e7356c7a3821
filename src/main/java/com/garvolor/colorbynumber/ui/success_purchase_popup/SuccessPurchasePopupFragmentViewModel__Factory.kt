/*
 * Toothpick factory for the view model. createInstance asks the scope for
 * ISuccessPurchasePopupFragmentInteractor, passes it to the constructor, then runs the
 * BaseViewModel member injector on the new object. All annotation flags return false and the
 * target scope is the one passed in, so nothing marks the instance as scoped or singleton.
 */
package com.garvolor.colorbynumber.ui.success_purchase_popup

import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector
import com.garvolor.colorbynumber.domain.interactor.success_purchase_popup.ISuccessPurchasePopupFragmentInteractor
import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class SuccessPurchasePopupFragmentViewModel__Factory : Factory<SuccessPurchasePopupFragmentViewModel> {

    /**
     * Typed on BaseViewModel, so it fills the members declared on that base class.
     */
    private val memberInjector: MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): SuccessPurchasePopupFragmentViewModel {
        val targetScope = getTargetScope(scope)
        val interactor =
            targetScope.getInstance(ISuccessPurchasePopupFragmentInteractor::class.java)

        val viewModel = SuccessPurchasePopupFragmentViewModel(
            interactor = interactor
        )

        // Runs after construction, so base-class injected fields are not yet set while the
        // constructor body executes.
        memberInjector.inject(viewModel, targetScope)
        return viewModel
    }
}
