/*
 * Wires the game scope and builds its view model through AndroidX saved state.
 * ViewModelFactoryProvider.get wraps an AbstractSavedStateViewModelFactory around the store owner.
 * When the store has no view model yet, create runs withSavedState. That call installs a module
 * binding the restored SavedStateHandle, a State wrapper around it, and a named view model
 * binding, then resolves the view model from the scope. The install has to happen before that
 * lookup, because the view model's handle and State come only from those bindings.
 */
package com.garvolor.colorbynumber.ui.game_scope_libgdx

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import androidx.savedstate.SavedStateRegistryOwner

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.ViewModel

import com.garvolor.colorbynumber.domain.interactor.game_scope_libgdx.SeldaZoLibgdxFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.game_scope_libgdx.SeldaZoLibgdxFragmentInteractor

import com.garvolor.colorbynumber.domain.interactor.game_scope_libgdx.ISeldaZoLibgdxFragmentActions
import com.garvolor.colorbynumber.domain.interactor.game_scope_libgdx.ISeldaZoLibgdxFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.game_scope_libgdx.ISeldaZoLibgdxFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.game_scope_libgdx.ISeldaZoLibgdxFragmentRouter

import javax.inject.Inject
import javax.inject.Provider

import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState
import com.garvolor.common.mvvm.base.interactor.State

import toothpick.Scope
import toothpick.config.Module

/**
 * The game scope's bindings: its interactor (also as the fragment's actions), its router (the
 * app's FragmentRouter), its analytics and its view model.
 * Concrete bindings use singleton(), and provider bindings use providesSingleton(), so each scope
 * that installs this module creates one instance and reuses it.
 */
class ViewModelFactoryModule : Module() {
    init {
        bind(ISeldaZoLibgdxFragmentInteractor::class.java)
            .to(SeldaZoLibgdxFragmentInteractor::class.java)
            .singleton()
        // Actions are served by returning the interactor itself, so both interfaces share one
        // object per scope.
        bind(ISeldaZoLibgdxFragmentActions::class.java)
            .toProvider(ViewModelInteractorProvider::class.java)
            .providesSingleton()

        bind(ISeldaZoLibgdxFragmentAnalyticsInteractor::class.java)
            .to(SeldaZoLibgdxFragmentAnalyticsInteractor::class.java)
            .singleton()
        // Without a singleton marker, each injection asks SeldaZoLibgdxFragmentRouterProvider
        // again rather than reusing a cached router.
        bind(ISeldaZoLibgdxFragmentRouter::class.java)
            .toProvider(SeldaZoLibgdxFragmentRouterProvider::class.java)

        // The name "ViewModelFactory" keeps this binding apart from the "ViewModelSavedState"
        // binding that withSavedState adds to the same scope.
        bind(ISeldaZoLibgdxFragmentViewModel::class.java)
            .withName("ViewModelFactory")
            .toProvider(ViewModelFactoryProvider::class.java)
            .providesSingleton()
    }

    class SaveStateProvider @Inject constructor(
        val handle: SavedStateHandle
    ) : Provider<State<*>> {
        /**
         * Each call wraps the handle in a new SavedStateHandleState; the State binding's
         * providesSingleton() limits that to one wrapper per scope.
         */
        override fun get(): State<*> = SavedStateHandleState<Any?>(handle)
    }

    class ViewModelFactoryProvider @Inject constructor(
        val scope: Scope,
        val defaultSavedState: Bundle,
        val registryOwner: SavedStateRegistryOwner,
        val storeOwner: ViewModelStoreOwner
    ) : Provider<ISeldaZoLibgdxFragmentViewModel> {
        override fun get(): ISeldaZoLibgdxFragmentViewModel {
            // A new factory is made on every get. AbstractSavedStateViewModelFactory passes create
            // a handle restored from registryOwner, falling back to defaultSavedState.
            val factory = object : AbstractSavedStateViewModelFactory(registryOwner, defaultSavedState) {
                // The cast holds because get requests SeldaZoLibgdxFragmentViewModel, and the
                // named binding maps to exactly that class.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                    scope.withSavedState(handle) as T
            }
            // ViewModelProvider returns the instance already held in storeOwner's store for this
            // class, so create, and with it withSavedState, runs only when the store has none.
            return ViewModelProvider(
                storeOwner,
                factory
            ).get(SeldaZoLibgdxFragmentViewModel::class.java)
        }

        fun Scope.withSavedState(
            handle: SavedStateHandle
        ): ISeldaZoLibgdxFragmentViewModel? {
            // Installs the saved state handle and a view model bound to it into this scope
            val module = Module()
            module.bind(SavedStateHandle::class.java).toInstance(handle)
            module.bind(ISeldaZoLibgdxFragmentViewModel::class.java)
                .withName("ViewModelSavedState")
                .to(SeldaZoLibgdxFragmentViewModel::class.java)
                .singleton()
            module.bind(State::class.java)
                .toProvider(SaveStateProvider::class.java)
                .providesSingleton()
            // This must run before the lookup below.
            installModules(module)
            // Returns the singleton registered under "ViewModelSavedState"; the nullable type
            // comes from the declared signature.
            return getInstance(ISeldaZoLibgdxFragmentViewModel::class.java, "ViewModelSavedState")
        }
    }

    class ViewModelInteractorProvider @Inject constructor(
        private val fragmentInteractorDi: ISeldaZoLibgdxFragmentInteractor
    ) : Provider<ISeldaZoLibgdxFragmentActions> {
        /**
         * Returns the injected interactor unchanged, typed as the actions interface.
         */
        override fun get(): ISeldaZoLibgdxFragmentActions = fragmentInteractorDi
    }
}
