/*
 * Supplies the my-work tab's TabViewModelFactory through Toothpick, built by the AndroidX
 * saved-state machinery so it lives in a ViewModelStore and receives a SavedStateHandle. A lookup
 * of the "ViewModelFactory" name runs ViewModelFactoryProvider.get, which hands RouterWatcher to a
 * ViewModelProvider. When the store has no instance yet, RouterWatcher.create calls
 * withSavedState, which installs the handle into the injected scope and resolves
 * MyWorkTabFragmentViewModel from it. The module also binds the tab interactor interfaces.
 */
package com.garvolor.colorbynumber.ui.mywork

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.garvolor.colorbynumber.domain.interactor.gallery.TabInteractorDi
import com.garvolor.colorbynumber.domain.interactor.my_work.IFragmentTabInteractor
import com.garvolor.colorbynumber.domain.interactor.my_work.MyWorkTabFragmentInteractor
import com.garvolor.common.mvvm.base.view_model.ScopeModule
import javax.inject.Inject
import javax.inject.Provider
import toothpick.Scope
import toothpick.config.Module
import com.garvolor.colorbynumber.ui.mywork.TabViewModelFactory

class TabViewModelFactoryModule: Module() {
    class ViewModelFactoryProvider @Inject constructor(
        val scope: Scope,
        val defaultSavedState: Bundle,
        val registryOwner: SavedStateRegistryOwner,
        val storeOwner: ViewModelStoreOwner
    ): Provider<TabViewModelFactory> {
        override fun get(): TabViewModelFactory {
            val factory = RouterWatcher(this, registryOwner, defaultSavedState)
            val vmProvider = ViewModelProvider(storeOwner, factory)
            // Returns the instance storeOwner already holds if there is one; only otherwise does
            // the provider call RouterWatcher.create.
            return vmProvider.get(MyWorkTabFragmentViewModel::class.java)
        }

        // Installs the saved state handle into this scope and resolves the view model bound to it.
        fun Scope.withSavedState(handle: SavedStateHandle): TabViewModelFactory? {
            val module = ScopeModule().apply {
                bind(SavedStateHandle::class.java).toInstance(handle)
                bind(TabViewModelFactory::class.java)
                    .withName("ViewModelSavedState")
                    .to(MyWorkTabFragmentViewModel::class.java)
                    .singleton()
            }
            // Must run before getInstance, since the named binding and the handle it needs exist
            // in the scope only after this install.
            installModules(module)
            return getInstance(TabViewModelFactory::class.java, "ViewModelSavedState")
        }
    }

    class RouterWatcher(
        val provider: ViewModelFactoryProvider,
        registryOwner: SavedStateRegistryOwner,
        defaultArgs: Bundle?
    ): AbstractSavedStateViewModelFactory(registryOwner, defaultArgs) {
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
            // with(provider) brings the member extension withSavedState into reach, and the call
            // runs against the provider's injected scope.
            val object_ = with(provider) { scope.withSavedState(handle) }
            return object_ as T
        }
    }

    init {
        // providesSingleton caches the provider's result, so later lookups of this name reuse the
        // first view model instead of going through the ViewModelProvider again.
        bind(TabViewModelFactory::class.java)
            .withName("ViewModelFactory")
            .toProvider(ViewModelFactoryProvider::class.java)
            .providesSingleton()

        bind(IFragmentTabInteractor::class.java)
            .to(MyWorkTabFragmentInteractor::class.java).singleton()

        bind(TabInteractorDi::class.java)
            .to(MyWorkTabFragmentInteractor::class.java).singleton()
    }
}
