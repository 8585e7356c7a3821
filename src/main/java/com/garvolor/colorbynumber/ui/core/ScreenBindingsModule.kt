package com.garvolor.colorbynumber.ui.core

import androidx.fragment.app.Fragment
import com.garvolor.colorbynumber.domain.core.IBaseActions
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle
import com.garvolor.colorbynumber.domain.core.IInteractorInitializer
import com.garvolor.common.coroutines.IModuleScope
import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel
import com.garvolor.common.mvvm.base.view_model.IViewModelScopeProvider
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import toothpick.Scope
import toothpick.config.Module

/**
 * What a screen's base class and its interactors take from the screen's scope, bound to the
 * screen's own view model (the "ViewModelFactory" binding of its ViewModelFactoryModule) and
 * interactor: the view model also under its unnamed interface, IFragmentViewModel and
 * IViewModelScopeProvider; the interactor as IInteractorInitializer and IBaseActions; the
 * interactor params and the screen's lifecycle from the scope's module scope, the screen key and
 * the fragment.
 */
class ScreenBindingsModule<VM : Any, I : Any>(
    fragment: Fragment,
    scope: Scope,
    screenKey: String,
    viewModelClass: Class<VM>,
    interactorClass: Class<I>,
) : Module() {
    init {
        val viewModel = Provider { scope.getInstance(viewModelClass, "ViewModelFactory") }
        val interactor = Provider { scope.getInstance(interactorClass) }
        bind(viewModelClass).toProviderInstance(viewModel)
        bind(IFragmentViewModel::class.java).toProviderInstance { viewModel.get() as IFragmentViewModel }
        bind(IViewModelScopeProvider::class.java).toProviderInstance { viewModel.get() as IViewModelScopeProvider }
        bind(IInteractorInitializer::class.java).toProviderInstance { interactor.get() as IInteractorInitializer }
        bind(IBaseActions::class.java).toProviderInstance { interactor.get() as IBaseActions }
        val moduleScope: CoroutineScope = scope.getInstance(IModuleScope::class.java)
        bind(IFragmentInteractorParams::class.java).toInstance(object : IFragmentInteractorParams {
            override val coroutineScope: CoroutineScope = moduleScope
            override val screenKey: String = screenKey
        })
        bind(IFragmentLifecycle::class.java).toInstance(FragmentLifecycle(fragment, moduleScope))
        bind(IFragmentNavigationLifecycle::class.java).toInstance(FragmentNavigationLifecycle(fragment))
    }
}
