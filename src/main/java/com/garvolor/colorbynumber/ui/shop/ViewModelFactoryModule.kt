/*
 * Sets up the Toothpick bindings for the shop screen and sends creation of its view model through
 * the AndroidX ViewModelProvider, so the instance lives in the ViewModelStoreOwner's store.
 * ViewModelFactoryProvider gives ViewModelProvider a saved-state factory. When that factory is
 * asked to create, withSavedState installs a second module into the same scope and then resolves
 * the view model from it. That module binds the SavedStateHandle, the concrete view model and
 * State. SaveStateProvider wraps the handle so the view model can receive a State.
 * SavedStateHandle and State are bound only inside create, so neither can be resolved in the scope
 * before the first view model request.
 */
package com.garvolor.colorbynumber.ui.shop

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.ViewModel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import com.garvolor.colorbynumber.domain.interactor.shop.ShopFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.shop.ShopFragmentInteractor
import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher

import javax.inject.Inject
import javax.inject.Provider

import com.garvolor.colorbynumber.domain.interactor.shop.IShopFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.shop.IShopFragmentActions
import com.garvolor.colorbynumber.domain.interactor.shop.IShopFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.shop.IShopFragmentRouter
import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState

import com.garvolor.common.mvvm.base.interactor.State

import toothpick.Scope
import toothpick.config.Module


class ViewModelFactoryModule : Module() {

    init {
        bind(SingleJobCoroutineLauncher::class.java).singleton()
        bind(IShopFragmentInteractor::class.java).to(ShopFragmentInteractor::class.java).singleton()
        // Actions are served by returning the singleton interactor, so IShopFragmentActions and
        // IShopFragmentInteractor resolve to one shared object in this scope.
        bind(IShopFragmentActions::class.java).toProvider(ViewModelInteractorProvider::class.java).providesSingleton()
        bind(IShopFragmentRouter::class.java).toProvider(ShopFragmentRouterProvider::class.java)
        bind(IShopFragmentAnalyticsInteractor::class.java).to(ShopFragmentAnalyticsInteractor::class.java).singleton()
        // providesSingleton caches the provider's result, so the ViewModelProvider lookup runs
        // once per scope. A request for the name ViewModelFactory is what starts it.
        bind(IShopFragmentViewModel::class.java).withName("ViewModelFactory").toProvider(ViewModelFactoryProvider::class.java).providesSingleton()
    }

    class ViewModelInteractorProvider @Inject constructor(
        val fragmentInteractorDi : IShopFragmentInteractor
    ) : Provider<IShopFragmentActions> {
        override fun get(): IShopFragmentActions {
            return fragmentInteractorDi
        }
    }

    class ViewModelFactoryProvider @Inject constructor(
        val scope : Scope,
        val defaultSavedState: Bundle,
        val registryOwner: SavedStateRegistryOwner,
        val storeOwner: ViewModelStoreOwner
    ) : Provider<IShopFragmentViewModel> {

        override fun get(): IShopFragmentViewModel {
            val factory = object : AbstractSavedStateViewModelFactory(registryOwner, defaultSavedState) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                    scope.withSavedState(handle) as T
            }
            // ViewModelProvider returns the view model already held in storeOwner's store when
            // there is one. So create, and withSavedState with it, runs only when the store has
            // none.
            val vm = ViewModelProvider(storeOwner, factory).get(ShopFragmentViewModel::class.java)
            return vm
        }


        fun Scope.withSavedState(handle: SavedStateHandle) : IShopFragmentViewModel? {
            val module = Module().apply {
                bind(SavedStateHandle::class.java).toInstance(handle)
                bind(IShopFragmentViewModel::class.java).withName("ViewModelSavedState").to(ShopFragmentViewModel::class.java)
                bind(State::class.java).toProvider(SaveStateProvider::class.java)
            }
            this.installModules(module)
            return this.getInstance(IShopFragmentViewModel::class.java, "ViewModelSavedState")
        }

    }

    class SaveStateProvider @Inject constructor(val handle: SavedStateHandle):Provider<State<*>> {
        override fun get(): State<*> {
            return SavedStateHandleState<Any?>(handle)
        }
    }
}
