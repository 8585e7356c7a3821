/*
 * Declares the Toothpick bindings for the settings screen and the providers that turn them into an
 * Android ViewModel with saved state. The interactor is bound once as a singleton and reused for
 * its public interface. The named "ViewModelFactory" binding asks ViewModelProvider for the view
 * model. When the store holds none, the factory callback installs a per-handle module into the
 * scope and resolves the view model through the "ViewModelSavedState" binding. The path is
 * binding, provider, ViewModelProvider, create, withSavedState, then constructor and member
 * injection.
 */
package com.garvolor.colorbynumber.ui.settings

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.garvolor.colorbynumber.domain.interactor.settings.SettingsFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.settings.SettingsFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.settings.ISettingsFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.settings.ISettingsFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.settings.ISettingsFragmentInteractorDi
import com.garvolor.common.mvvm.base.interactor.State
import toothpick.Scope
import toothpick.config.Module
import com.garvolor.common.mvvm.base.view_model.BindingsModule
import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import com.garvolor.colorbynumber.ui.settings.ISettingsFragmentViewModel
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactoryModule : Module() {
    init {
        bind(ISettingsFragmentInteractorDi::class.java).to(SettingsFragmentInteractor::class.java).singleton()
        // The provider returns the ISettingsFragmentInteractorDi singleton, so both interfaces
        // resolve to one SettingsFragmentInteractor in this scope.
        bind(ISettingsFragmentInteractor::class.java).toProvider(ViewModelInteractorProvider::class.java).providesSingleton()
        bind(ISettingsFragmentAnalyticsInteractor::class.java).to(SettingsFragmentAnalyticsInteractor::class.java).singleton()

        // providesSingleton keeps the first view model the provider returns, so later lookups of
        // this name in the scope skip ViewModelProvider.
        bind(ISettingsFragmentViewModel::class.java).withName("ViewModelFactory").toProvider(ViewModelFactoryProvider::class.java).providesSingleton()
    }

    class ViewModelInteractorProvider @Inject constructor(
        private val interactor: ISettingsFragmentInteractorDi
    ) : Provider<ISettingsFragmentInteractorDi> {
        override fun get(): ISettingsFragmentInteractorDi = interactor
    }

    class SaveStateProvider @Inject constructor(handle: SavedStateHandle) : Provider<State<Any?>> {
        val state = handle

        /**
         * Each call wraps the same handle in a new SavedStateHandleState.
         */
        override fun get(): State<Any?> = SavedStateHandleState(state)
    }

    class ViewModelFactoryProvider @Inject constructor(
        val scope: Scope,
        private val defaultSavedState: Bundle,
        private val registryOwner: SavedStateRegistryOwner,
        private val storeOwner: ViewModelStoreOwner,
    ) : Provider<ISettingsFragmentViewModel> {
        override fun get(): ISettingsFragmentViewModel {
            val factory = object : AbstractSavedStateViewModelFactory(registryOwner, defaultSavedState) {
                // key and modelClass are ignored, and the result of withSavedState is cast to T
                // unchecked.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                    scope.withSavedState(handle) as T
            }
            // Returns the instance already in the store owner's ViewModelStore when there is one,
            // for example after a configuration change. create runs only when it is missing, with
            // a handle restored from registryOwner or seeded from defaultSavedState.
            return ViewModelProvider(storeOwner, factory).get(SettingsFragmentViewModel::class.java)
        }

        // Installs a module built around the saved state handle and resolves the named view model from it.
        fun Scope.withSavedState(handle: SavedStateHandle): ISettingsFragmentViewModel? {
            // Bindings go into this scope itself and are installed before the lookup below, so
            // anything resolved there can obtain the handle and a State wrapped around it.
            val module = BindingsModule()
            module.bind(SavedStateHandle::class.java).toInstance(handle)
            module.bind(ISettingsFragmentViewModel::class.java).withName("ViewModelSavedState").to(SettingsFragmentViewModel::class.java)
            module.bind(State::class.java).toProvider(SaveStateProvider::class.java)
            installModules(module)
            return getInstance(ISettingsFragmentViewModel::class.java, "ViewModelSavedState")
        }
    }
}
