/*
 * Wires the game pause popup's Toothpick bindings and builds its view model through AndroidX saved
 * state. Resolving the "ViewModelFactory" name runs ViewModelFactoryProvider.get, which asks
 * ViewModelProvider for a GamePausePopupFragmentViewModel. On a first request the saved-state
 * factory supplies a SavedStateHandle, withSavedState installs it into the scope, and the view
 * model is resolved under "ViewModelSavedState" with State backed by that handle.
 */
package com.garvolor.colorbynumber.ui.game_pause_popup

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import com.garvolor.colorbynumber.domain.interactor.game_pause_popup.GamePausePopupFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.game_pause_popup.GamePausePopupFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.game_pause_popup.IGamePausePopupFragmentInteractorDi
import com.garvolor.colorbynumber.domain.interactor.game_pause_popup.IGamePausePopupFragmentActions
import com.garvolor.colorbynumber.domain.interactor.game_pause_popup.IGamePausePopupFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.game_pause_popup.IGamePausePopupFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.game_pause_popup.IGamePausePopupFragmentRouter
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState

import javax.inject.Inject
import javax.inject.Provider

import com.garvolor.common.mvvm.base.interactor.State

import toothpick.Scope
import toothpick.config.Module

class ViewModelFactoryModule : Module() {
    /**
     * Hands out the one injected Di object; init binds both the interactor and actions interfaces
     * here, so both resolve to the same instance.
     */
    class ViewModelInteractorProvider @Inject constructor(
        val fragmentInteractorDi: IGamePausePopupFragmentInteractorDi,
    ) : Provider<IGamePausePopupFragmentInteractorDi> {
        override fun get(): IGamePausePopupFragmentInteractorDi {
            return fragmentInteractorDi
        }
    }

    class ViewModelFactoryProvider @Inject constructor(
        val scope: Scope,
        val defaultSavedState: Bundle,
        val registryOwner: SavedStateRegistryOwner,
        val storeOwner: ViewModelStoreOwner,
    ) : Provider<IGamePausePopupFragmentViewModel> {
        override fun get(): IGamePausePopupFragmentViewModel {
            // The factory only runs when storeOwner's ViewModelStore holds no view model of this
            // class yet; later calls get the stored one and no handle is reinstalled.
            val factory = object : AbstractSavedStateViewModelFactory(registryOwner, defaultSavedState) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                    scope.withSavedState(handle) as T
            }
            return ViewModelProvider(storeOwner, factory)
                .get(GamePausePopupFragmentViewModel::class.java)
        }

        // Installs a module bound to the given saved-state handle and resolves the view model from it.
        fun Scope.withSavedState(handle: SavedStateHandle): IGamePausePopupFragmentViewModel? {
            // The "ViewModelSavedState" name keeps this binding apart from the "ViewModelFactory"
            // one in init, so resolving it builds the view model class directly instead of going
            // back through this provider.
            val scopeModule = Module().apply {
                bind(SavedStateHandle::class.java).toInstance(handle)
                bind(IGamePausePopupFragmentViewModel::class.java)
                    .withName("ViewModelSavedState")
                    .to(GamePausePopupFragmentViewModel::class.java)
                // Any injected State is a SavedStateHandleState over the handle bound just above.
                bind(State::class.java).toProvider(SaveStateProvider::class.java)
            }
            // Installation must come first, or neither the handle nor the named view model binding
            // would exist when getInstance runs.
            this.installModules(scopeModule)
            return this.getInstance(IGamePausePopupFragmentViewModel::class.java, "ViewModelSavedState")
        }
    }

    class SaveStateProvider @Inject constructor(
        val handle: SavedStateHandle,
    ) : Provider<State<*>> {
        override fun get(): State<*> {
            return SavedStateHandleState<Any?>(handle)
        }
    }

    init {
        bind(IGamePausePopupFragmentInteractorDi::class.java)
            .to(GamePausePopupFragmentInteractor::class.java).singleton()

        bind(IGamePausePopupFragmentInteractor::class.java)
            .toProvider(ViewModelInteractorProvider::class.java).providesSingleton()
        bind(IGamePausePopupFragmentActions::class.java)
            .toProvider(ViewModelInteractorProvider::class.java).providesSingleton()

        // No singleton flag, so each lookup goes back to GamePausePopupFragmentRouterProvider.
        bind(IGamePausePopupFragmentRouter::class.java)
            .toProvider(GamePausePopupFragmentRouterProvider::class.java)

        bind(IGamePausePopupFragmentAnalyticsInteractor::class.java)
            .to(GamePausePopupFragmentAnalyticsInteractor::class.java).singleton()

        // providesSingleton keeps the first view model returned, so later lookups of this name
        // skip ViewModelProvider.
        bind(IGamePausePopupFragmentViewModel::class.java)
            .withName("ViewModelFactory")
            .toProvider(ViewModelFactoryProvider::class.java).providesSingleton()
    }
}
