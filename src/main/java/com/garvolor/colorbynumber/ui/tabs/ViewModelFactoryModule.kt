/*
 * Wires the tabs screen into a Toothpick scope. The interactor is bound as a singleton, and the
 * controller-observer and fragment-action interfaces are served by a provider that hands back that
 * same interactor. The view model is served under the name "ViewModelFactory". Resolving that
 * named binding runs ViewModelFactoryProvider, which asks the AndroidX ViewModelProvider for a
 * TabsFragmentViewModel. Only when the store holds none does the saved-state factory run: it
 * installs a module carrying the fresh SavedStateHandle and builds the view model from the scope
 * under the name "ViewModelSavedState", with any State wrapping that same handle.
 */
package com.garvolor.colorbynumber.ui.tabs

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.garvolor.colorbynumber.domain.interactor.tabs.TabsFragmentInteractor
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState
import com.garvolor.common.mvvm.base.view_model.BindingsModule
import com.garvolor.common.mvvm.base.interactor.State
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.colorbynumber.ui.tabs.ITabsViewModel
import com.garvolor.colorbynumber.domain.interactor.tabs.ITabsFragmentInteractorDi
import com.garvolor.colorbynumber.domain.interactor.tabs.ITabsControllerObserver
import com.garvolor.colorbynumber.domain.interactor.tabs.ITabsFragmentActions
import toothpick.Scope
import toothpick.config.Module

class ViewModelFactoryModule : Module() {

    init {
        // There is one TabsFragmentInteractor per scope this module is installed in, and the
        // interactor provider below receives this instance.
        bind(ITabsFragmentInteractorDi::class.java)
            .to(TabsFragmentInteractor::class.java)
            .singleton()
        // providesSingleton keeps the first object the provider returns, so later
        // ITabsControllerObserver requests get it back without calling get again.
        bind(ITabsControllerObserver::class.java)
            .toProvider(ViewModelInteractorProvider::class.java)
            .providesSingleton()
        // There is no caching on this binding, but get still returns the singleton interactor, so
        // both interfaces resolve to the same object.
        bind(ITabsFragmentActions::class.java)
            .toProvider(ViewModelInteractorProvider::class.java)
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
            // defaultSavedState supplies the handle's default values when the registry holds
            // nothing saved for this view model.
            val factory = object : AbstractSavedStateViewModelFactory(registryOwner, defaultSavedState) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                    scope.withSavedState(handle) as T
            }
            // Returns the view model already kept by storeOwner if there is one, so the factory,
            // and with it the module install in withSavedState, runs only once per store and not
            // once per get.
            return ViewModelProvider(storeOwner, factory).get(TabsFragmentViewModel::class.java)
        }

        fun Scope.withSavedState(handle: SavedStateHandle): ITabsViewModel? {
            // Module binding the saved state handle, the named view model and its state provider
            val module = BindingsModule()
            // This must be bound before getInstance below, so that SaveStateProvider can receive
            // this exact handle.
            module.bind(SavedStateHandle::class.java).toInstance(handle)
            module.bind(ITabsViewModel::class.java).withName("ViewModelSavedState").to(TabsFragmentViewModel::class.java)
            module.bind(State::class.java).toProvider(SaveStateProvider::class.java)
            // The bindings go into the receiver scope itself, and not into a new child scope.
            installModules(module)

            return getInstance(ITabsViewModel::class.java, "ViewModelSavedState")
        }
    }

    class SaveStateProvider @Inject constructor(
        val handle: SavedStateHandle
    ) : Provider<State<*>> {

        /**
         * A new wrapper is made per request, each over the same handle, since this binding has no
         * singleton flag.
         */
        override fun get(): State<*> = SavedStateHandleState<Any?>(handle)
    }
}
