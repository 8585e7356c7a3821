package com.garvolor.colorbynumber.ui.shop_tab

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.garvolor.colorbynumber.domain.interactor.shop_tab.IShopTabFragmentInteractorDi
import com.garvolor.colorbynumber.domain.interactor.shop_tab.IShopTabFragmentInteractorProvider
import com.garvolor.colorbynumber.domain.interactor.shop_tab.IStoreTabFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.shop_tab.ShopTabFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.shop_tab.StoreTabFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher
import di.ScopeBindings
import javax.inject.Inject
import javax.inject.Provider
import state.RedirectStateClass
import toothpick.Scope
import toothpick.config.Module
import viewmodel.ViewModelContainer

/**
 * Toothpick module for the shop tab. All bindings are registered in init when the module is
 * constructed, before it is installed into a scope.
 */
class ViewModelFactoryModule : Module() {

    init {
        // Singleton binding, so every request in the installing scope gets the same launcher.
        bind(SingleJobCoroutineLauncher::class.java).singleton()

        bind(IShopTabFragmentInteractorDi::class.java)
            .to(ShopTabFragmentInteractor::class.java)
            .singleton()

        // providesSingleton caches the value returned by get(), so the provider runs at most once
        // per scope. get() returns the injected IShopTabFragmentInteractorDi singleton.
        bind(IShopTabFragmentInteractorProvider::class.java)
            .toProvider(ViewModelInteractorProvider::class.java)
            .providesSingleton()

        bind(IStoreTabFragmentAnalyticsInteractor::class.java)
            .to(StoreTabFragmentAnalyticsInteractor::class.java)
            .singleton()

        // Named binding: lookups must ask for ViewModelContainer with the name "ViewModelFactory".
        // An unnamed request does not match it.
        bind(ViewModelContainer::class.java)
            .withName("ViewModelFactory")
            .toProvider(ViewModelFactoryProvider::class.java)
            .providesSingleton()
    }

    class ViewModelInteractorProvider @Inject constructor(
        private val fragmentInteractorDi: IShopTabFragmentInteractorDi
    ) : Provider<IShopTabFragmentInteractorDi> {
        override fun get(): IShopTabFragmentInteractorDi {
            return fragmentInteractorDi
        }
    }

    class SaveStateProvider @Inject constructor(private val handle: SavedStateHandle) : Provider<RedirectStateClass> {
        override fun get(): RedirectStateClass {
            return BgImageLayerActor(this)
        }
    }

    class ViewModelFactoryProvider @Inject constructor(
        private val scope: Scope,
        private val defaultSavedState: Bundle,
        private val registryOwner: SavedStateRegistryOwner,
        private val storeOwner: ViewModelStoreOwner
    ) : Provider<ViewModelContainer> {
        override fun get(): ViewModelContainer {
            // ViewModelProvider keeps the view model in storeOwner's ViewModelStore. Repeated
            // calls for the same owner return the same ShopTabFragmentViewModel until that store
            // is cleared.
            return ViewModelProvider(storeOwner, RouterWatcher(this, registryOwner, defaultSavedState))
                .get(ShopTabFragmentViewModel::class.java)
        }

        /**
         * Installs a module into the receiver scope that binds handle and a ViewModelContainer
         * named "ViewModelSavedState", then resolves that name. The result is nullable.
         */
        fun Scope.withSavedState(handle: SavedStateHandle): ViewModelContainer? {
            val module = ScopeBindings.newModule(this, "<this>", handle, "handle")
            ScopeBindings.bindViewModelState(
                ScopeBindings.bindNamedInstance(
                    module,
                    SavedStateHandle::class.java,
                    handle,
                    ViewModelContainer::class.java,
                    "ViewModelSavedState"
                ),
                ShopTabFragmentViewModel::class.java,
                module,
                RedirectStateClass::class.java,
                SaveStateProvider::class.java
            )
            // This must run before getInstance below, otherwise the "ViewModelSavedState" binding
            // does not exist in this scope yet.
            installModules(module)
            return getInstance(ViewModelContainer::class.java, "ViewModelSavedState")
        }
    }
}
