package com.garvolor.colorbynumber.ui.game_scope_libgdx

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import androidx.savedstate.SavedStateRegistryOwner

import com.garvolor.common.mvvm.base.view_model.BindingsModule

import com.garvolor.colorbynumber.domain.interactor.game_scope_libgdx.SeldaZoLibgdxFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.game_scope_libgdx.SeldaZoLibgdxFragmentInteractor

import seldazo.ISeldaZoLibgdxFragmentViewModel

import interactor.IGameScopeLibgdxFragmentAnalyticsInteractorDi
import interactor.IGameScopeLibgdxFragmentInteractorDi
import interactor.IViewModelInteractor

import javax.inject.Inject
import javax.inject.Provider

import com.garvolor.common.mvvm.base.interactor.State

import toothpick.Scope
import toothpick.config.Module

/**
 * Concrete bindings use singleton(), and provider bindings use providesSingleton(), so each scope
 * that installs this module creates one instance and reuses it.
 */
class ViewModelFactoryModule : Module() {
    init {
        bind(IGameScopeLibgdxFragmentInteractorDi::class.java)
            .to(SeldaZoLibgdxFragmentInteractor::class.java)
            .singleton()
        bind(IViewModelInteractor::class.java)
            .toProvider(ViewModelInteractorProvider::class.java)
            .providesSingleton()

        bind(IGameScopeLibgdxFragmentAnalyticsInteractorDi::class.java)
            .to(SeldaZoLibgdxFragmentAnalyticsInteractor::class.java)
            .singleton()

        // Consumers must ask for this binding with the name "ViewModelFactory". The unnamed
        // interface is not bound here.
        bind(ISeldaZoLibgdxFragmentViewModel::class.java)
            .withName("ViewModelFactory")
            .toProvider(ViewModelFactoryProvider::class.java)
            .providesSingleton()
    }

    class SaveStateProvider @Inject constructor(
        val handle: SavedStateHandle
    ) : Provider<State> {
        override fun get(): State = SavedState(this)
    }

    /**
     * Builds the view model through the lifecycle ViewModelProvider, so it lives as long as
     * storeOwner's view model store.
     */
    class ViewModelFactoryProvider @Inject constructor(
        val scope: Scope,
        val defaultSavedState: Bundle,
        val registryOwner: SavedStateRegistryOwner,
        val storeOwner: ViewModelStoreOwner
    ) : Provider<ISeldaZoLibgdxFragmentViewModel> {
        override fun get(): ISeldaZoLibgdxFragmentViewModel {
            // The factory is only used when storeOwner's store has no instance yet. Later calls
            // get the stored instance back.
            val factory = RouterWatcher(this, registryOwner, defaultSavedState)
            return ViewModelProvider(
                storeOwner,
                factory
            ).get(SeldaZoLibgdxFragmentViewModel::class.java)
        }

        /**
         * Must be called on a scope whose SavedStateHandle is not bound yet. The handle has to be
         * installed before the view model is resolved, because the view model and State depend on
         * it.
         */
        fun Scope.withSavedState(
            handle: SavedStateHandle
        ): ISeldaZoLibgdxFragmentViewModel? {
            // Installs the saved state handle and a view model bound to it into this scope
            val module = BindingsModule()
            module.bind(SavedStateHandle::class.java).toInstance(handle)
            module.bind(ISeldaZoLibgdxFragmentViewModel::class.java)
                .withName("ViewModelSavedState")
                .to(SeldaZoLibgdxFragmentViewModel::class.java)
                .singleton()
            module.bind(State::class.java)
                .toProvider(SaveStateProvider::class.java)
                .providesSingleton()
            installModules(module)
            // The name "ViewModelSavedState" keeps this binding apart from the "ViewModelFactory"
            // binding on the same interface.
            return getInstance(ISeldaZoLibgdxFragmentViewModel::class.java, "ViewModelSavedState")
        }
    }

    class ViewModelInteractorProvider @Inject constructor(
        private val fragmentInteractorDi: IGameScopeLibgdxFragmentInteractorDi
    ) : Provider<IGameScopeLibgdxFragmentInteractorDi> {
        override fun get(): IGameScopeLibgdxFragmentInteractorDi = fragmentInteractorDi
    }
}
