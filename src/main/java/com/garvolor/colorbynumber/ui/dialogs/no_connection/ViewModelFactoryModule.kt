/*
 * A Toothpick module that wires the no-connection dialog: the interactor, the view model, the
 * router and a coroutine launcher. The view model is not constructed by Toothpick directly.
 * ViewModelFactoryProvider goes through Android's ViewModelProvider, so the instance lives in the
 * owner's ViewModelStore. Only when that store creates it does a second module get installed into
 * the scope. That module binds the SavedStateHandle and State before NoConnectionDialogViewModel
 * is resolved. The interface callers see as the interactor is handed out by
 * ViewModelInteractorProvider, which wraps the singleton bound here.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_connection

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.garvolor.colorbynumber.domain.interactor.dialogs.NoConnectionDialogInteractor
import com.garvolor.common.mvvm.base.view_model.BindingsModule
import com.garvolor.colorbynumber.domain.interactor.dialogs.INoConnectionDialogInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.INoConnectionDialogInteractorDi
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState
import com.garvolor.colorbynumber.domain.interactor.dialogs.INoConnectionDialogRouter
import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import com.garvolor.colorbynumber.ui.dialogs.no_connection.INoConnectionDialogViewModel
import toothpick.Scope
import toothpick.config.Module

class ViewModelFactoryModule : Module() {

    init {
        // The concrete interactor is created once in the scope where this module is installed, and
        // it is reused by every request for the Di interface.
        bind(INoConnectionDialogInteractorDi::class.java)
            .to(NoConnectionDialogInteractor::class.java)
            .singleton()

        bind(INoConnectionDialogInteractor::class.java)
            .toProvider(ViewModelInteractorProvider::class.java)
            .providesSingleton()

        // The name qualifier keeps this binding apart from the one named ViewModelSavedState in
        // withSavedState, which maps the same interface to the concrete class.
        bind(INoConnectionDialogViewModel::class.java)
            .withName("ViewModelFactory")
            .toProvider(ViewModelFactoryProvider::class.java)
            .providesSingleton()

        bind(INoConnectionDialogRouter::class.java)
            .toProvider(NoConnectionDialogRouterProvider::class.java)

        // One launcher per scope: retry and back share it.
        bind(SingleJobCoroutineLauncher::class.java).singleton()
    }

    class ViewModelInteractorProvider @Inject constructor(
        private val noConnectionDialogInteractorDi: INoConnectionDialogInteractorDi,
    ) : Provider<INoConnectionDialogInteractorDi> {

        override fun get(): INoConnectionDialogInteractorDi {
            return noConnectionDialogInteractorDi
        }
    }

    class SaveStateProvider @Inject constructor(
        val handle: SavedStateHandle,
    ) : Provider<State<*>> {

        override fun get(): State<*> {
            return SavedStateHandleState<Any?>(handle)
        }
    }

    class ViewModelFactoryProvider @Inject constructor(
        private val scope: Scope,
        private val defaultSavedState: Bundle,
        private val registryOwner: SavedStateRegistryOwner,
        private val storeOwner: ViewModelStoreOwner,
    ) : Provider<INoConnectionDialogViewModel> {

        override fun get(): INoConnectionDialogViewModel {
            // The base class takes the SavedStateHandle for the key from registryOwner's registry,
            // seeded with defaultSavedState, and passes it to create.
            val factory = object : AbstractSavedStateViewModelFactory(registryOwner, defaultSavedState) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                    scope.withSavedState(handle) as T
            }

            // ViewModelProvider returns the instance already held by storeOwner when there is one.
            // So create, and the module install it triggers, run only on the first request per
            // store.
            return ViewModelProvider(storeOwner, factory)
                .get(NoConnectionDialogViewModel::class.java)
        }

        fun Scope.withSavedState(handle: SavedStateHandle): INoConnectionDialogViewModel? {
            // A new module is built for each creation so that this particular handle is bound.
            // SaveStateProvider then wraps it as a SavedStateHandleState whenever State is
            // requested.
            val module = BindingsModule().apply {
                bind(SavedStateHandle::class.java).toInstance(handle)
                bind(INoConnectionDialogViewModel::class.java)
                    .withName("ViewModelSavedState")
                    .to(NoConnectionDialogViewModel::class.java)
                bind(State::class.java)
                    .toProvider(SaveStateProvider::class.java)
            }

            installModules(module)

            return getInstance(INoConnectionDialogViewModel::class.java, "ViewModelSavedState")
        }
    }
}
