/*
 * Wires the difficulty popup into Toothpick: the interactor, its actions, the router, analytics
 * and the fragment's view model. The view model comes from ViewModelFactoryProvider, which goes
 * through the Android ViewModelProvider, so the instance is kept in the ViewModelStoreOwner across
 * configuration changes. When the store has no instance, a saved-state factory creates one by
 * installing a SavedStateHandle into the scope and resolving a second, named binding. The
 * interactor and actions types both resolve to one singleton interactor through
 * ViewModelInteractorProvider.
 */
package com.garvolor.colorbynumber.ui.difficulty_selector_popup

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import com.garvolor.common.mvvm.base.view_model.BindingsModule

import com.garvolor.colorbynumber.domain.interactor.difficulty_selector_popup.DifficultySelectorPopupFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.difficulty_selector_popup.DifficultySelectorPopupFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.difficulty_selector_popup.IDifficultySelectorPopupFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.difficulty_selector_popup.IDifficultySelectorPopupFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.difficulty_selector_popup.IDifficultySelectorPopupFragmentInteractorDi
import com.garvolor.colorbynumber.domain.interactor.difficulty_selector_popup.IDifficultySelectorPopupFragmentActions
import com.garvolor.colorbynumber.domain.interactor.difficulty_selector_popup.IDifficultySelectorPopupFragmentRouter
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState

import com.garvolor.common.mvvm.base.interactor.State

import javax.inject.Inject
import javax.inject.Provider

import toothpick.Scope
import toothpick.config.Module

class ViewModelFactoryModule : Module() {
    init {
        // singleton() gives one DifficultySelectorPopupFragmentInteractor per scope that installs
        // this module; the two provider bindings below both return it.
        bind(IDifficultySelectorPopupFragmentInteractorDi::class.java).to(DifficultySelectorPopupFragmentInteractor::class.java).singleton()
        // providesSingleton caches the provider's first result. Because the provider only returns
        // the singleton above, the interactor and actions types share one object.
        bind(IDifficultySelectorPopupFragmentInteractor::class.java).toProvider(ViewModelInteractorProvider::class.java).providesSingleton()
        bind(IDifficultySelectorPopupFragmentActions::class.java).toProvider(ViewModelInteractorProvider::class.java).providesSingleton()
        // This binding has no singleton flag, so the router provider is asked again on every
        // lookup.
        bind(IDifficultySelectorPopupFragmentRouter::class.java).toProvider(DifficultySelectorPopupFragmentRouterProvider::class.java)
        bind(IDifficultySelectorPopupFragmentAnalyticsInteractor::class.java).to(DifficultySelectorPopupFragmentAnalyticsInteractor::class.java).singleton()
        // providesSingleton keeps the first view model returned, so ViewModelProvider is consulted
        // only once per scope for this name.
        bind(IDifficultySelectorPopupFragmentViewModel::class.java).withName("ViewModelFactory").toProvider(ViewModelFactoryProvider::class.java).providesSingleton()
    }

    /**
     * Each get() wraps the same handle in a new SavedStateHandleState; the State binding has no
     * singleton flag, so every lookup gets a new wrapper.
     */
    class SaveStateProvider @Inject constructor(
        val handle: SavedStateHandle
    ) : Provider<State<*>> {
        override fun get(): State<*> = SavedStateHandleState<Any?>(handle)
    }

    /**
     * Returns the injected interactor unchanged, which lets one object be bound under both the
     * interactor and the actions types.
     */
    class ViewModelInteractorProvider @Inject constructor(
        private val fragmentInteractorDi: IDifficultySelectorPopupFragmentInteractorDi
    ) : Provider<IDifficultySelectorPopupFragmentInteractorDi> {
        override fun get(): IDifficultySelectorPopupFragmentInteractorDi = fragmentInteractorDi
    }

    class ViewModelFactoryProvider @Inject constructor(
        val scope: Scope,
        val defaultSavedState: Bundle,
        val registryOwner: SavedStateRegistryOwner,
        val storeOwner: ViewModelStoreOwner
    ) : Provider<IDifficultySelectorPopupFragmentViewModel> {

        override fun get(): IDifficultySelectorPopupFragmentViewModel {
            // create runs only when storeOwner holds no view model for this class.
            // defaultSavedState supplies the handle's initial values when the registry has nothing
            // saved.
            val savedStateViewModelFactory = object : AbstractSavedStateViewModelFactory(registryOwner, defaultSavedState) {
                // The cast assumes modelClass is DifficultySelectorPopupFragmentViewModel; the get
                // call below asks for no other class.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                    scope.withSavedState(handle) as T
            }
            // Example: on first open the store is empty, so create runs and withSavedState builds
            // the model. After a rotation the same store returns that instance without touching
            // scope, and its handle keeps the values saved in the registry.
            return ViewModelProvider(storeOwner, savedStateViewModelFactory).get(DifficultySelectorPopupFragmentViewModel::class.java)
        }

        // Binds the given handle into this scope and resolves the view model created with it.
        fun Scope.withSavedState(handle: SavedStateHandle): IDifficultySelectorPopupFragmentViewModel? {
            // The bindings are made inside this call because the handle exists only once the
            // saved-state factory supplies it.
            val module = BindingsModule()
            module.bind(SavedStateHandle::class.java).toInstance(handle)
            // Using a separate name from ViewModelFactory makes this lookup build the view model
            // directly, instead of going back through ViewModelProvider and this provider.
            module.bind(IDifficultySelectorPopupFragmentViewModel::class.java).withName("ViewModelSavedState")
                .to(DifficultySelectorPopupFragmentViewModel::class.java)
            // State resolves through SaveStateProvider, which reads the handle bound just above.
            module.bind(State::class.java).toProvider(SaveStateProvider::class.java)
            installModules(module)
            // This named binding has no singleton flag, so each call constructs a new view model;
            // keeping a single instance is left to the ViewModelProvider store.
            return getInstance(IDifficultySelectorPopupFragmentViewModel::class.java, "ViewModelSavedState")
        }
    }

}
