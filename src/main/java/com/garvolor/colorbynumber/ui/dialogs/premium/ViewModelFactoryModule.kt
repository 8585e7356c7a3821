/*
 * Wires the premium dialog's interactor and view model into a Toothpick scope, and creates the
 * view model through AndroidX's saved-state factory so it receives a SavedStateHandle.
 * ViewModelFactoryProvider asks a ViewModelProvider for PremiumDialogViewModel. When the store has
 * no such view model, the factory callback installs a module that binds the handle, the named
 * view-model class and State, and then resolves the view model from the same scope.
 * SaveStateProvider wraps the bound handle as a State.
 */
package com.garvolor.colorbynumber.ui.dialogs.premium

import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import com.garvolor.common.mvvm.base.view_model.BindingsModule

import javax.inject.Inject
import javax.inject.Provider

import com.garvolor.colorbynumber.domain.interactor.dialogs.IPremiumDialogInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.IPremiumDialogInteractorDi
import com.garvolor.colorbynumber.ui.dialogs.premium.IPremiumDialogViewModel

import toothpick.Scope
import toothpick.config.Module

import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState

class ViewModelFactoryModule: Module() {

    init {
        // This is a singleton in the scope, so the interactor provider and any other consumer
        // share one instance.
        bind(IPremiumDialogInteractorDi::class.java).to(PremiumDialogInteractor::class.java).singleton()
        bind(IPremiumDialogInteractor::class.javaObjectType).toProvider(ViewModelInteractorProvider::class.java).providesSingleton()
        // The name "ViewModelFactory" keeps this binding apart from the "ViewModelSavedState"
        // binding that withSavedState adds for the same interface. providesSingleton keeps the
        // first view model that get returns.
        bind(IPremiumDialogViewModel::class.javaObjectType).withName("ViewModelFactory").toProvider(ViewModelFactoryProvider::class.java).providesSingleton()
    }

    class ViewModelInteractorProvider @Inject constructor(
        val premiumDialogInteractorDi: IPremiumDialogInteractorDi
    ) : Provider<IPremiumDialogInteractorDi> {
        override fun get(): IPremiumDialogInteractorDi {
            return premiumDialogInteractorDi
        }
    }

    class ViewModelFactoryProvider @Inject constructor(
        val scope: Scope,
        val defaultSavedState: Bundle,
        val registryOwner: SavedStateRegistryOwner,
        val storeOwner: ViewModelStoreOwner,
    ) : Provider<IPremiumDialogViewModel> {
        override fun get(): IPremiumDialogViewModel {
            // create runs only when the store owner holds no view model for this class, and later
            // requests receive the stored instance.
            val stateFactory = object : AbstractSavedStateViewModelFactory(registryOwner, defaultSavedState) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                    scope.withSavedState(handle) as T
            }
            return ViewModelProvider(storeOwner, stateFactory)[com.garvolor.colorbynumber.ui.dialogs.premium.PremiumDialogViewModel::class.java]
        }

        // Binds the saved-state handle into this scope and resolves the view model created from it.
        fun Scope.withSavedState(handle: SavedStateHandle): IPremiumDialogViewModel? {
            val module = BindingsModule()
            // The handle is bound before getInstance is called, because SaveStateProvider's
            // constructor needs it.
            module.bind(SavedStateHandle::class.java).toInstance(handle)
            module.bind(IPremiumDialogViewModel::class.java).withName("ViewModelSavedState")
                .to(com.garvolor.colorbynumber.ui.dialogs.premium.PremiumDialogViewModel::class.java)
            // State users receive a SavedStateHandleState built over the same handle that is bound
            // above.
            module.bind(State::class.java).toProvider(SaveStateProvider::class.java)
            installModules(module)
            return getInstance(IPremiumDialogViewModel::class.java, "ViewModelSavedState")
        }
    }

    /**
     * Each get wraps the injected handle in a new SavedStateHandleState.
     */
    class SaveStateProvider @Inject constructor(val handle: SavedStateHandle): Provider<State<Any?>> {
        override fun get(): State<Any?> {
            return SavedStateHandleState(handle)
        }
    }

}
