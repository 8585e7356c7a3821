/*
 * Wires the dev settings screen into Toothpick. The interactor is bound once as a singleton and
 * exposed again under its second interface. The view model named "ViewModelFactory" is fetched
 * through the store owner's ViewModelProvider with a SavedStateFactory that receives the provider
 * itself. withSavedState lets a caller holding that provider install per-handle bindings into the
 * scope and resolve DevSettingsViewModel under the name "ViewModelSavedState".
 */
package com.garvolor.colorbynumber.ui.settings.dev

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.garvolor.common.mvvm.base.view_model.BindingsModule
import com.garvolor.colorbynumber.domain.interactor.settings.DevSettingsFragmentInteractor
import devsettings.IDevSettingsFragmentInteractor
import devsettings.IDevSettingsFragmentInteractorDi
import devsettingsui.IDevSettingsViewModel
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.common.mvvm.base.interactor.State
import toothpick.Scope
import toothpick.config.Module

class ViewModelFactoryModule : Module() {

    init {
        bind(IDevSettingsFragmentInteractorDi::class.java).to(DevSettingsFragmentInteractor::class.java).singleton()
        // Both interactor keys resolve to one object. The provider hands back the singleton bound
        // on the line above, and providesSingleton keeps its first result.
        bind(IDevSettingsFragmentInteractor::class.java).toProvider(ViewModelInteractorProvider::class.java).providesSingleton()

        // Only the named key is bound here, so requests for IDevSettingsViewModel without the
        // "ViewModelFactory" name are not served by this module.
        bind(IDevSettingsViewModel::class.java).withName("ViewModelFactory").toProvider(ViewModelFactoryProvider::class.java).providesSingleton()
    }

    // provides DevSettingsViewModel through the store owner's ViewModelProvider
    class ViewModelFactoryProvider @Inject constructor(
        val scope: Scope,
        val defaultSavedState: Bundle,
        val registryOwner: SavedStateRegistryOwner,
        val storeOwner: ViewModelStoreOwner
    ) : Provider<IDevSettingsViewModel> {

        /**
         * Installs a module into the receiver scope that binds the given handle, the named view
         * model and State, then resolves that view model. DevSettingsViewModel can therefore
         * inject both the handle and a State backed by it.
         */
        fun Scope.withSavedState(handle: SavedStateHandle): IDevSettingsViewModel? {
            val module = BindingsModule()
            module.bind(SavedStateHandle::class.java).toInstance(handle)
            module.bind(IDevSettingsViewModel::class.java).withName("ViewModelSavedState").to(DevSettingsViewModel::class.java).singleton()
            // No singleton here, so each State injection gets a new SaveStateHandleState over the
            // same handle.
            module.bind(State::class.java).toProvider(SaveStateProvider::class.java)
            installModules(module)
            return getInstance(IDevSettingsViewModel::class.java, "ViewModelSavedState")
        }

        /**
         * ViewModelProvider returns the instance already held in storeOwner's ViewModelStore and
         * calls the factory only when none is stored, so repeated get calls share one view model
         * while that store lives.
         */
        override fun get(): IDevSettingsViewModel {
            val factory = SavedStateFactory(this, registryOwner, defaultSavedState)
            return ViewModelProvider(storeOwner, factory)[DevSettingsViewModel::class.java]
        }
    }

    class ViewModelInteractorProvider @Inject constructor(
        val devSettingsFragmentInteractorDi: IDevSettingsFragmentInteractorDi
    ) : Provider<IDevSettingsFragmentInteractorDi> {
        override fun get() = devSettingsFragmentInteractorDi
    }

    class SaveStateProvider @Inject constructor(val handle: SavedStateHandle) : Provider<State<*>> {
        /**
         * Passes the provider itself, so the state reaches the SavedStateHandle through its handle
         * property.
         */
        override fun get(): State<*> = SaveStateHandleState(this)
    }
}
