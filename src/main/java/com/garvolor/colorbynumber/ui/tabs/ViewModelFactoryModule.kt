package com.garvolor.colorbynumber.ui.tabs

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.garvolor.colorbynumber.domain.interactor.tabs.TabsFragmentInteractor
import helpers.HashUtils
import com.garvolor.common.mvvm.base.interactor.State
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.colorbynumber.ui.tabs.ITabsViewModel
import tabsdomain.ITabsFragmentInteractorDi
import tabsdomain.TabsInteractorProvider
import toothpick.Scope
import toothpick.config.Module

/**
 * Toothpick module that binds the tabs interactor and the named view model factory in the scope it
 * is installed into.
 */
class ViewModelFactoryModule : Module() {

    init {
        // One shared TabsFragmentInteractor per scope answers every request for
        // ITabsFragmentInteractorDi.
        bind(ITabsFragmentInteractorDi::class.java)
            .to(TabsFragmentInteractor::class.java)
            .singleton()
        // providesSingleton keeps the first object the provider returns and hands it out on later
        // lookups in this scope.
        bind(TabsInteractorProvider::class.java)
            .toProvider(ViewModelInteractorProvider::class.java)
            .providesSingleton()
        // Lookups must ask for the name "ViewModelFactory"; an unnamed request for
        // ViewModelFactory does not match this binding.
        bind(ITabsViewModel::class.java)
            .withName("ViewModelFactory")
            .toProvider(ViewModelFactoryProvider::class.java)
            .providesSingleton()
    }

    class ViewModelInteractorProvider @Inject constructor(
        private val tabsFragmentInteractorDi: ITabsFragmentInteractorDi
    ) : Provider<ITabsFragmentInteractorDi> {
        override fun get(): ITabsFragmentInteractorDi = tabsFragmentInteractorDi
    }

    class ViewModelFactoryProvider @Inject constructor(
        val scope: Scope,
        val defaultSavedState: Bundle,
        val registryOwner: SavedStateRegistryOwner,
        val storeOwner: ViewModelStoreOwner
    ) : Provider<ITabsViewModel> {

        override fun get(): ITabsViewModel {
            val factory = SavedStateFactory(this, registryOwner, defaultSavedState)
            // ViewModelProvider returns the view model already held by storeOwner when one exists,
            // so the instance outlives configuration changes.
            return ViewModelProvider(storeOwner, factory).get(TabsFragmentViewModel::class.java)
        }

        fun Scope.withSavedState(handle: SavedStateHandle): ITabsViewModel? {
            // Module binding the saved state handle, the named view model and its state provider
            val module = HashUtils.createModule(this, "<this>", handle, "handle")
            HashUtils.bindClassAndProvider(
                HashUtils.bindInstanceAndName(
                    module,
                    SavedStateHandle::class.java,
                    handle,
                    ITabsViewModel::class.java,
                    "ViewModelSavedState"
                ),
                TabsFragmentViewModel::class.java,
                module,
                State::class.java,
                SaveStateProvider::class.java
            )
            // The bindings take effect in this scope only once the module is installed, so this
            // must come before getInstance.
            installModules(module)

            // This name must match the one passed to bindInstanceAndName above.
            return getInstance(ITabsViewModel::class.java, "ViewModelSavedState")
        }
    }

    class SaveStateProvider @Inject constructor(
        val handle: SavedStateHandle
    ) : Provider<State<*>> {

        override fun get(): State<*> = SavedStateState(this)
    }
}
