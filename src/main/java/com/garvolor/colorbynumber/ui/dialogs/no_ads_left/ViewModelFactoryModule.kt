/*
 * Wires up the no-ads-left dialog's objects in a Toothpick scope. The view model is reached
 * through a provider that asks AndroidX's ViewModelProvider for it, so a model already held in the
 * ViewModelStore is returned as it is. Only on a store miss does the factory install a second
 * module, holding the SavedStateHandle and State bindings, and resolve the concrete view model
 * class from the same scope. The interactor and the router come from small providers bound here.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_ads_left

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.garvolor.colorbynumber.domain.interactor.dialogs.NoAdsLeftDialogInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.INoAdsLeftDialogInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.INoAdsLeftDialogInteractorDi
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.common.mvvm.base.view_model.BindingsModule
import com.garvolor.colorbynumber.domain.interactor.dialogs.INoAdsLeftDialogRouter
import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import com.garvolor.common.mvvm.base.interactor.State
import toothpick.Scope
import toothpick.config.Module

@Suppress("UnnecessaryAbstractClass")
class ViewModelFactoryModule : Module() {
    /**
     * The interactor implementation is a singleton in this scope. The interface binding below goes
     * through a provider that returns that same object.
     */
    init {
        bind(INoAdsLeftDialogInteractorDi::class.java)
            .to(NoAdsLeftDialogInteractor::class.java)
            .singleton()
        bind(INoAdsLeftDialogInteractor::class.java)
            .toProvider(ViewModelInteractorProvider::class.java)
            .providesSingleton()
        // Only lookups that pass the name ViewModelFactory reach this binding. providesSingleton
        // keeps the first view model the provider returns.
        bind(INoAdsLeftDialogViewModel::class.java)
            .withName("ViewModelFactory")
            .toProvider(ViewModelFactoryProvider::class.java)
            .providesSingleton()
        // There is no singleton flag, so the router is obtained through the provider each time it
        // is injected.
        bind(INoAdsLeftDialogRouter::class.java)
            .toProvider(NoAdsLeftDialogRouterProvider::class.java)
    }

    class ViewModelInteractorProvider @Inject constructor(
        private val noAdsLeftDialogInteractorDi: INoAdsLeftDialogInteractorDi
    ) : Provider<INoAdsLeftDialogInteractorDi> {

        override fun get(): INoAdsLeftDialogInteractorDi {
            return noAdsLeftDialogInteractorDi
        }
    }

    class ViewModelFactoryProvider @Inject constructor(
        val scope: Scope,
        private val defaultSavedState: Bundle,
        private val registryOwner: SavedStateRegistryOwner,
        private val storeOwner: ViewModelStoreOwner
    ) : Provider<INoAdsLeftDialogViewModel> {

        /**
         * ViewModelProvider returns the model already in storeOwner's store under the class's
         * default key. create runs only when there is none, and receives a SavedStateHandle
         * restored from registryOwner or filled from defaultSavedState. The key and modelClass it
         * is given are ignored.
         */
        override fun get(): INoAdsLeftDialogViewModel = object : AbstractSavedStateViewModelFactory(registryOwner, defaultSavedState) {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                scope.withSavedState(handle) as T
        }
            .let { factory ->
                ViewModelProvider(storeOwner, factory).get(NoAdsLeftDialogViewModel::class.java)
            }

        // Installs the saved state bindings into this scope and resolves the view model from it
        fun Scope.withSavedState(
            handle: SavedStateHandle
        ): INoAdsLeftDialogViewModel? {
            // Each call builds a fresh BindingsModule, so the handle bound here is the one for the
            // model being created.
            val module = BindingsModule()
            module.bind(SavedStateHandle::class.java).toInstance(handle)
            // A separate name keeps this lookup on NoAdsLeftDialogViewModel itself; asking for the
            // ViewModelFactory name would call back into this provider.
            module.bind(INoAdsLeftDialogViewModel::class.java)
                .withName("ViewModelSavedState")
                .to(NoAdsLeftDialogViewModel::class.java)
            // State is bound to a provider rather than an instance, so each State injection wraps
            // the handle anew.
            module.bind(State::class.java).toProvider(SaveStateProvider::class.java)
            installModules(module)
            // The module is installed first so that the named binding, the handle and State all
            // exist when this lookup builds the view model.
            return getInstance(INoAdsLeftDialogViewModel::class.java, "ViewModelSavedState")
        }
    }

    /**
     * Takes its SavedStateHandle from the scope, where only withSavedState binds it.
     */
    class SaveStateProvider @Inject constructor(
        val savedStateHandle: SavedStateHandle
    ) : Provider<State<Any?>> {
        /**
         * Each get() wraps the handle in a new SavedStateHandleState.
         */
        override fun get(): State<Any?> = SavedStateHandleState(savedStateHandle)
    }
}
