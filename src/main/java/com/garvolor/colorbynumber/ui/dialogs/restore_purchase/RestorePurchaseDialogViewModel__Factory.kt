/*
 * Builds RestorePurchaseDialogViewModel for Toothpick in two steps. It resolves the interactor and
 * a State from the scope and constructs the view model, then runs the BaseViewModel member
 * injector on the result. The flag methods all answer false.
 */
package com.garvolor.colorbynumber.ui.dialogs.restore_purchase

import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.domain.interactor.dialogs.IRestorePurchaseDialogArgs
import com.garvolor.colorbynumber.domain.interactor.dialogs.IRestorePurchaseDialogInteractor
import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class RestorePurchaseDialogViewModel__Factory : Factory<RestorePurchaseDialogViewModel> {
    /**
     * Created once per factory and reused for every instance it builds.
     */
    private val memberInjector: MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()

    override fun createInstance(scope: Scope): RestorePurchaseDialogViewModel {
        val currentScope = getTargetScope(scope)
        // State is looked up by its raw class, so the cast to State<IRestorePurchaseDialogArgs> is
        // unchecked. A State holding another type would only throw when a value is read as args.
        val model = RestorePurchaseDialogViewModel(
            currentScope.getInstance(IRestorePurchaseDialogInteractor::class.java),
            @Suppress("UNCHECKED_CAST")
            (currentScope.getInstance(State::class.java) as State<IRestorePurchaseDialogArgs>)
        )
        memberInjector.inject(model, currentScope)
        return model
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
