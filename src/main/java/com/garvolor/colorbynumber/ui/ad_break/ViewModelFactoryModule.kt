/*
 * Toothpick module for the ad break screen: it binds one AdBreakFragmentInteractor under its DI,
 * interactor and actions interfaces, plus the router, the analytics interactor and a view model
 * named "ViewModelFactory". Resolving that name runs ViewModelFactoryProvider, which asks the
 * owner's ViewModelStore for AdBreakFragmentViewModel. When the store has none, its factory
 * installs a module into the scope that binds the SavedStateHandle and a shared State, then
 * injects the view model under the name "ViewModelSavedState".
 */
package com.garvolor.colorbynumber.ui.ad_break

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.garvolor.colorbynumber.domain.interactor.ad_break.AdBreakFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.ad_break.AdBreakFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.ad_break.IAdBreakFragmentActions
import com.garvolor.colorbynumber.domain.interactor.ad_break.IAdBreakFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.ad_break.IAdBreakFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.ad_break.IAdBreakFragmentInteractorDi
import com.garvolor.colorbynumber.domain.interactor.ad_break.IAdBreakFragmentRouter
import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.common.mvvm.base.view_model.BindingsModule
import javax.inject.Inject
import javax.inject.Provider
import toothpick.Scope
import toothpick.config.Module

/**
 * Binds the ad break interactors, its actions and router, and a named view model that is produced
 * through the ViewModelStore.
 */
class ViewModelFactoryModule : Module() {

    /**
     * Hands back the injected interactor, so the interface bindings reuse the singleton instead of
     * building new instances.
     */
    class ViewModelInteractorProvider @Inject constructor(
        private val fragmentInteractorDi: IAdBreakFragmentInteractorDi
    ) : Provider<IAdBreakFragmentInteractorDi> {

        override fun get(): IAdBreakFragmentInteractorDi = fragmentInteractorDi
    }

    /**
     * Needs the SavedStateHandle binding that withSavedState installs in the same module.
     */
    class SaveStateProvider @Inject constructor(
        private val handle: SavedStateHandle
    ) : Provider<State<*>> {
        /**
         * The interactor's State reads the popup's arguments from the handle bound by
         * withSavedState.
         */
        override fun get(): State<*> = SavedStateHandleState<Any?>(handle)
    }

    /**
     * All four dependencies come from the scope the module is installed in; defaultSavedState
     * supplies the handle's default values when nothing was saved.
     */
    class ViewModelFactoryProvider @Inject constructor(
        private val scope: Scope,
        private val defaultSavedState: Bundle,
        private val registryOwner: SavedStateRegistryOwner,
        private val storeOwner: ViewModelStoreOwner
    ) : Provider<IAdBreakFragmentViewModel> {

        override fun get(): IAdBreakFragmentViewModel {
            // Builds the view model through the scope, handing it the saved state handle
            val savedStateFactory = object : AbstractSavedStateViewModelFactory(registryOwner, defaultSavedState) {
                // create ignores modelClass and always returns the scope's view model. It fits
                // only when the requested class is AdBreakFragmentViewModel, as below.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(
                    key: String,
                    modelClass: Class<T>,
                    handle: SavedStateHandle
                ): T = scope.withSavedState(handle) as T
            }
            // The store calls create only when it holds no view model for the key, so a restored
            // owner keeps its existing instance and withSavedState is skipped.
            val viewModelProvider = ViewModelProvider(storeOwner, savedStateFactory)

            // The default key is built from the class name, so repeat calls on the same owner
            // return the stored instance.
            return viewModelProvider[AdBreakFragmentViewModel::class.java]
        }

        /**
         * Installs bindings into the receiver scope and returns the injected view model; create
         * casts this nullable result to T.
         */
        fun Scope.withSavedState(handle: SavedStateHandle): IAdBreakFragmentViewModel? {
            val module = BindingsModule().apply {
                bind(SavedStateHandle::class.java)
                    .toInstance(handle)
                // The name keeps this binding apart from the "ViewModelFactory" one, so this
                // lookup reaches the concrete class and not the provider.
                bind(IAdBreakFragmentViewModel::class.java).withName("ViewModelSavedState")
                    .to(AdBreakFragmentViewModel::class.java)
                // Only one State is provided per scope, so the interactor and the other users
                // share it.
                bind(State::class.java).toProvider(
                    SaveStateProvider::class.java
                ).providesSingleton()
            }

            installModules(module)
            return getInstance(
                IAdBreakFragmentViewModel::class.java,
                "ViewModelSavedState"
            )
        }

    }

    init {
        bind(IAdBreakFragmentInteractorDi::class.java)
            .to(AdBreakFragmentInteractor::class.java)
            .singleton()

        // This binding and the actions binding below both resolve, through
        // ViewModelInteractorProvider, to the same singleton AdBreakFragmentInteractor.
        bind(IAdBreakFragmentInteractor::class.java)
            .toProvider(ViewModelInteractorProvider::class.java)
            .providesSingleton()

        bind(IAdBreakFragmentActions::class.java)
            .toProvider(ViewModelInteractorProvider::class.java)

        bind(IAdBreakFragmentRouter::class.java)
            .toProvider(AdBreakFragmentRouterProvider::class.java)

        bind(IAdBreakFragmentAnalyticsInteractor::class.java)
            .to(AdBreakFragmentAnalyticsInteractor::class.java)
            .singleton()

        // providesSingleton keeps the first view model the provider returns, so later injections
        // in this scope do not go back to the ViewModelStore.
        bind(IAdBreakFragmentViewModel::class.java)
            .withName("ViewModelFactory")
            .toProvider(ViewModelFactoryProvider::class.java)
            .providesSingleton()
    }
}
