/*
 * Builds an InfoSystemPopupDialogViewModel by resolving its five constructor dependencies from the
 * given scope, calling the constructor, and then running BaseViewModel's member injector on the
 * result. The State lookup only works after ViewModelFactoryModule.withSavedState has installed
 * its SaveStateProvider binding into the scope, which happens before that code asks for the view
 * model.
 */
package com.garvolor.colorbynumber.ui.dialogs.info_system_popup

import app.info.viewmodel.IInfoSystemActions
import com.garvolor.colorbynumber.domain.interactor.dialogs.IInfoSystemPopupDialogInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.IInfoSystemPopupDialogRouter
import com.garvolor.colorbynumber.domain.interactor.dialogs.InfoSystemPopupDialogState
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector
import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class InfoSystemPopupDialogViewModel__Factory : Factory<InfoSystemPopupDialogViewModel> {

    private val memberInjector: MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()

    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): InfoSystemPopupDialogViewModel {
        val targetScope = getTargetScope(scope)
        val interactor = targetScope.getInstance(IInfoSystemPopupDialogInteractor::class.java)
        val router = targetScope.getInstance(IInfoSystemPopupDialogRouter::class.java)
        // The binding is keyed on the raw State class, so the generic argument is unchecked here;
        // the SaveStateProvider binding supplies a State<InfoSystemPopupDialogState>.
        val state = targetScope.getInstance(State::class.java) as State<InfoSystemPopupDialogState>
        val infoSystemActions = targetScope.getInstance(IInfoSystemActions::class.java)
        val applicationScope = targetScope.getInstance(IApplicationScope::class.java)
        val viewModel = InfoSystemPopupDialogViewModel(interactor, router, state, infoSystemActions,
                applicationScope)

        // Fields declared in BaseViewModel are set only after construction, so the constructor
        // cannot rely on them.
        memberInjector.inject(viewModel, targetScope)

        return viewModel
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
