/*
 * Toothpick module wiring the alert dialog's interactor and its view model. The interactor is a
 * singleton, and the view model is reached through a named binding whose provider asks Android's
 * ViewModelProvider for AlertDialogViewModel. A view model already in the store is therefore
 * reused. Only when the store has none does the factory call withSavedState, which binds the
 * restored SavedStateHandle, a State wrapping it, and the view model under a second name, then
 * resolves it from the same scope.
 */
package com.garvolor.colorbynumber.ui.dialogs.alert

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import com.garvolor.colorbynumber.domain.interactor.dialogs.AlertDialogInteractor

import com.garvolor.colorbynumber.ui.dialogs.alert.AlertDialogViewModelContract

import com.garvolor.colorbynumber.domain.interactor.dialogs.IAlertDialogInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.IAlertDialogInteractorDi

import javax.inject.Inject
import javax.inject.Provider

import com.garvolor.common.mvvm.base.interactor.State

import toothpick.Scope
import toothpick.config.Module

import com.garvolor.common.mvvm.base.view_model.BindingsModule
import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.ViewModel

class ViewModelFactoryModule : Module() {
    init {
        bind(IAlertDialogInteractorDi::class.java).to(AlertDialogInteractor::class.java).singleton()
        // providesSingleton caches what the provider returns, so every IAlertDialogInteractor
        // lookup in the scope gets the one object.
        bind(IAlertDialogInteractor::class.java).toProvider(ViewModelInteractorProvider::class.java).providesSingleton()
        // Named binding: only lookups that pass "ViewModelFactory" match it, not plain
        // AlertDialogViewModelContract lookups.
        bind(AlertDialogViewModelContract::class.java).withName("ViewModelFactory").toProvider(ViewModelFactoryProvider::class.java).providesSingleton()
    }

    class ViewModelInteractorProvider @Inject constructor(
        val alertDialogInteractorDi: IAlertDialogInteractorDi
    ) : Provider<IAlertDialogInteractorDi> {
        /**
         * Returns the injected object unchanged; this provider only re-exposes the singleton
         * interactor.
         */
        override fun get(): IAlertDialogInteractorDi = alertDialogInteractorDi
    }

    class ViewModelFactoryProvider @Inject constructor(
        val scope: Scope,
        val defaultSavedState: Bundle,
        val registryOwner: SavedStateRegistryOwner,
        val storeOwner: ViewModelStoreOwner
    ) : Provider<AlertDialogViewModelContract> {
        override fun get(): AlertDialogViewModelContract {
            // The handle passed to create comes from registryOwner's saved state, or from
            // defaultSavedState when nothing was saved.
            val factory = object : AbstractSavedStateViewModelFactory(registryOwner, defaultSavedState) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                    scope.withSavedState(handle) as T
            }
            // create runs only when storeOwner's ViewModelStore holds no AlertDialogViewModel yet;
            // otherwise the stored one is returned and no module is installed.
            return ViewModelProvider(storeOwner, factory).get(AlertDialogViewModel::class.java)
        }

        // Installs a module binding the saved-state handle and the view model, then resolves the view model.
        fun Scope.withSavedState(
            handle: SavedStateHandle,
        ): AlertDialogViewModelContract? {
            val module = BindingsModule()
            module.bind(SavedStateHandle::class.java).toInstance(handle)
            module.bind(AlertDialogViewModelContract::class.java).withName("ViewModelSavedState").to(AlertDialogViewModel::class.java)
            // Anything injected with State in this scope receives a SavedStateHandleState over
            // this same handle.
            module.bind(State::class.java).toProvider(SaveStateProvider::class.java)
            installModules(module)
            return getInstance(
                AlertDialogViewModelContract::class.java, "ViewModelSavedState"
            )
        }
    }

    class SaveStateProvider @Inject constructor(
        val handle: SavedStateHandle,
    ) : Provider<State<Any?>> {
        override fun get(): State<Any?> = SavedStateHandleState(handle)
    }
}
