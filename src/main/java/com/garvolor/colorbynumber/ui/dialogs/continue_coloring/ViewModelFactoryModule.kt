/*
 * Wires the continue-coloring dialog into a Toothpick scope and builds its view model through the
 * Android ViewModel store, so a stored instance is reused when the screen is recreated. A lookup
 * of the view model named ViewModelFactory runs ViewModelFactoryProvider, which asks a
 * ViewModelProvider over the injected store owner. Only when the store has no instance does its
 * saved-state factory call withSavedState. That call installs a module binding the
 * SavedStateHandle, a State wrapper over it and the view model under MODULE_NAME into the
 * provider's scope, then resolves the view model there, so the view model's dependencies receive
 * that handle.
 */
package com.garvolor.colorbynumber.ui.dialogs.continue_coloring

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import com.garvolor.colorbynumber.domain.interactor.dialogs.ContinueColoringDialogInteractor

import com.garvolor.colorbynumber.domain.interactor.dialogs.ContinueColoringDialogRouter
import com.garvolor.colorbynumber.domain.interactor.dialogs.IContinueColoringDialogInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.IContinueColoringDialogInteractorDi
import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.ViewModel

import javax.inject.Inject
import javax.inject.Provider

import com.garvolor.common.mvvm.base.interactor.State

import toothpick.Scope
import toothpick.config.Module

class ViewModelFactoryModule : Module() {
    init {
        // singleton() keeps one ContinueColoringDialogInteractor per scope holding this module, so
        // every lookup of this interface shares it.
        bind(IContinueColoringDialogInteractorDi::class.java)
            .to(ContinueColoringDialogInteractor::class.java)
            .singleton()

        // providesSingleton() caches what the provider returns, so ViewModelInteractorProvider.get
        // runs at most once for this scope.
        bind(IContinueColoringDialogInteractor::class.java)
            .toProvider(ViewModelInteractorProvider::class.java)
            .providesSingleton()

        // The name is needed to fetch this entry; an unnamed view model lookup will not match it.
        bind(IContinueColoringDialogViewModel::class.java)
            .withName("ViewModelFactory")
            .toProvider(ViewModelFactoryProvider::class.java)
            .providesSingleton()

        // No caching flag here, so each router request goes through the provider again.
        bind(ContinueColoringDialogRouter::class.java)
            .toProvider(ContinueColoringDialogRouterProvider::class.java)
    }

    class ViewModelInteractorProvider @Inject constructor(
        val continueColoringDialogInteractorDi: IContinueColoringDialogInteractorDi
    ) : Provider<IContinueColoringDialogInteractorDi> {
        override fun get(): IContinueColoringDialogInteractorDi = continueColoringDialogInteractorDi
    }

    class ViewModelFactoryProvider @Inject constructor(
        val scope: Scope,
        val defaultSavedState: Bundle,
        val registryOwner: SavedStateRegistryOwner,
        val storeOwner: ViewModelStoreOwner
    ) : Provider<IContinueColoringDialogViewModel> {
        /**
         * The store hands back an existing view model of this class, so the factory only builds
         * one when the store has none.
         */
        override fun get(): IContinueColoringDialogViewModel = ViewModelProvider(
            storeOwner,
            object : AbstractSavedStateViewModelFactory(registryOwner, defaultSavedState) {
                // The cast holds because the named binding resolves to
                // ContinueColoringDialogViewModel, the same class passed to the store below.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                    scope.withSavedState(handle) as T
            }
        )[ContinueColoringDialogViewModel::class.java]

        // Installs the saved-state bindings into this scope and resolves the view model through them.
        fun Scope.withSavedState(
            handle: SavedStateHandle
        ): IContinueColoringDialogViewModel? {
            val module = Module()
            module.bind(SavedStateHandle::class.java)
                .toInstance(handle)
            module.bind(IContinueColoringDialogViewModel::class.java)
                .withName(MODULE_NAME)
                .to(ContinueColoringDialogViewModel::class.java)
            // Not cached: each injection gets a new SavedStateHandleState around the same handle.
            module.bind(State::class.java)
                .toProvider(SaveStateProvider::class.java)
            // The install has to come before the lookup on the next line, because the named
            // binding does not exist in the scope until then.
            installModules(module)
            return getInstance(IContinueColoringDialogViewModel::class.java, MODULE_NAME)
        }
    }

    class SaveStateProvider @Inject constructor(val handle: SavedStateHandle) : Provider<State<*>> {
        override fun get(): State<*> = SavedStateHandleState<Any?>(handle)
    }

    companion object {
        /**
         * Shared by the bind in withSavedState and the getInstance after it, so the two always
         * match.
         */
        private const val MODULE_NAME = "ViewModelSavedState"
    }
}
