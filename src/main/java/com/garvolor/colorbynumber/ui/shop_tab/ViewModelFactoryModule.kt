/*
 * Sets up the shop tab screen's Toothpick scope: the interactor, the analytics, the router and a
 * view model kept in a ViewModelStore with its own SavedStateHandle. IShopTabFragmentInteractor
 * and IShopTabFragmentActions both go through ViewModelInteractorProvider to the one singleton
 * ShopTabFragmentInteractor. A request for the view model named "ViewModelFactory" runs
 * ViewModelFactoryProvider.get(), which asks ViewModelProvider for a ShopTabFragmentViewModel. On
 * first creation, the factory's create installs a second module into the scope that binds the
 * handle and State, then resolves the view model by the name "ViewModelSavedState".
 */
package com.garvolor.colorbynumber.ui.shop_tab

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.garvolor.colorbynumber.domain.interactor.shop_tab.IShopTabFragmentActions
import com.garvolor.colorbynumber.domain.interactor.shop_tab.IShopTabFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.shop_tab.IShopTabFragmentInteractorDi
import com.garvolor.colorbynumber.domain.interactor.shop_tab.IShopTabFragmentRouter
import com.garvolor.colorbynumber.domain.interactor.shop_tab.IStoreTabFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.shop_tab.ShopTabFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.shop_tab.StoreTabFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher
import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState
import com.garvolor.common.mvvm.base.interactor.State
import javax.inject.Inject
import javax.inject.Provider
import toothpick.Scope
import toothpick.config.Module

class ViewModelFactoryModule : Module() {

    init {
        bind(SingleJobCoroutineLauncher::class.java).singleton()

        bind(IShopTabFragmentInteractorDi::class.java)
            .to(ShopTabFragmentInteractor::class.java)
            .singleton()

        // providesSingleton keeps the first object the provider returns. This binding and the
        // IShopTabFragmentActions binding both reach the singleton IShopTabFragmentInteractorDi,
        // so the screen sees one interactor under both interfaces.
        bind(IShopTabFragmentInteractor::class.java)
            .toProvider(ViewModelInteractorProvider::class.java)
            .providesSingleton()
        bind(IShopTabFragmentActions::class.java)
            .toProvider(ViewModelInteractorProvider::class.java)
            .providesSingleton()

        bind(IStoreTabFragmentAnalyticsInteractor::class.java)
            .to(StoreTabFragmentAnalyticsInteractor::class.java)
            .singleton()
        // This binding is unscoped, so each request goes through StoreTabFragmentRouterProvider
        // and takes what its get() returns.
        bind(IShopTabFragmentRouter::class.java).toProvider(StoreTabFragmentRouterProvider::class.java)

        // Named binding: lookups must ask for the view model with the name "ViewModelFactory".
        // An unnamed request does not match it.
        bind(IShopTabFragmentViewModel::class.java)
            .withName("ViewModelFactory")
            .toProvider(ViewModelFactoryProvider::class.java)
            .providesSingleton()
    }

    /**
     * Returns the interactor it was injected with, so both interface bindings that use it give the
     * singleton IShopTabFragmentInteractorDi rather than new instances.
     */
    class ViewModelInteractorProvider @Inject constructor(
        private val fragmentInteractorDi: IShopTabFragmentInteractorDi
    ) : Provider<IShopTabFragmentInteractorDi> {
        override fun get(): IShopTabFragmentInteractorDi {
            return fragmentInteractorDi
        }
    }

    /**
     * Each get() wraps the injected handle in a new SavedStateHandleState, with its type argument
     * fixed as Any?, so State reads and writes go to that SavedStateHandle.
     */
    class SaveStateProvider @Inject constructor(private val handle: SavedStateHandle) : Provider<State<*>> {
        override fun get(): State<*> {
            return SavedStateHandleState<Any?>(handle)
        }
    }

    /**
     * The scope must carry the screen's Bundle, SavedStateRegistryOwner and ViewModelStoreOwner.
     * Because the binding uses providesSingleton, the first view model returned is cached in the
     * scope.
     */
    class ViewModelFactoryProvider @Inject constructor(
        private val scope: Scope,
        private val defaultSavedState: Bundle,
        private val registryOwner: SavedStateRegistryOwner,
        private val storeOwner: ViewModelStoreOwner
    ) : Provider<IShopTabFragmentViewModel> {
        override fun get(): IShopTabFragmentViewModel {
            // A new factory is built on each get(), but ViewModelProvider calls create only when
            // the store holds no ShopTabFragmentViewModel yet. After a configuration change, the
            // stored model is returned and create is skipped.
            val factory = object : AbstractSavedStateViewModelFactory(registryOwner, defaultSavedState) {
                // create ignores key and modelClass and casts whatever the scope resolves under
                // "ViewModelSavedState".
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                    scope.withSavedState(handle) as T
            }
            // The store owner decides how long the view model lives, and the registry owner
            // supplies the saved state from which the handle is built.
            return ViewModelProvider(storeOwner, factory)
                .get(ShopTabFragmentViewModel::class.java)
        }

        /**
         * Installs a module into the receiver scope that binds handle, the screen's State and a
         * view model named "ViewModelSavedState", then resolves that name. The result is nullable.
         */
        fun Scope.withSavedState(handle: SavedStateHandle): IShopTabFragmentViewModel? {
            val module = Module().apply {
                bind(SavedStateHandle::class.java).toInstance(handle)
                bind(IShopTabFragmentViewModel::class.java)
                    .withName("ViewModelSavedState")
                    .to(ShopTabFragmentViewModel::class.java)
                // State resolves through SaveStateProvider, which takes the SavedStateHandle bound
                // just above in this same module.
                bind(State::class.java).toProvider(SaveStateProvider::class.java)
            }
            // Installed into the receiver scope, so the bindings apply to the scope the provider
            // was injected with and to its child scopes.
            installModules(module)
            // Resolving through this scope lets the view model's dependencies draw on the handle
            // and State bound here.
            return getInstance(IShopTabFragmentViewModel::class.java, "ViewModelSavedState")
        }
    }
}
