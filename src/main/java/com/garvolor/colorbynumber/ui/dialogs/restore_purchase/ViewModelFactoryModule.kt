/*
 * Wires the restore purchase dialog into Toothpick. The view model named ViewModelFactory comes
 * from a provider that asks the AndroidX ViewModelProvider for it. When the store holds no view
 * model yet, the saved state factory passes a new SavedStateHandle to withSavedState. That method
 * installs the handle and a State over it into the scope, then resolves the concrete view model
 * under a second name.
 */
package com.garvolor.colorbynumber.ui.dialogs.restore_purchase

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.garvolor.common.mvvm.base.view_model.BindingsModule
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState
import com.garvolor.colorbynumber.domain.interactor.dialogs.IRestorePurchaseDialogInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.IRestorePurchaseDialogInteractorDi
import com.garvolor.colorbynumber.ui.dialogs.restore_purchase.IRestorePurchaseDialogViewModel
import toothpick.Scope
import toothpick.config.Module

class ViewModelFactoryModule : Module() {
    init {
        // singleton keeps one RestorePurchaseFragmentInteractor for every request of the Di
        // interface.
        bind(IRestorePurchaseDialogInteractorDi::class.java)
            .to(RestorePurchaseFragmentInteractor::class.java)
            .singleton()
        // With providesSingleton the first value from the provider is cached, so later lookups
        // skip its get.
        bind(IRestorePurchaseDialogInteractor::class.java)
            .toProvider(ViewModelInteractorProvider::class.java)
            .providesSingleton()
        // Callers must resolve with the name ViewModelFactory. It differs from
        // ViewModelSavedState, so the lookup inside withSavedState does not come back to this
        // provider.
        bind(IRestorePurchaseDialogViewModel::class.java)
            .withName("ViewModelFactory")
        .toProvider(ViewModelFactoryProvider::class.java)
            .providesSingleton()
    }

    class ViewModelFactoryProvider @Inject constructor(
        private val scope: Scope,
        private val defaultSavedState: Bundle,
        private val registryOwner: SavedStateRegistryOwner,
        private val storeOwner: ViewModelStoreOwner,
    ) : Provider<IRestorePurchaseDialogViewModel> {

        override fun get(): IRestorePurchaseDialogViewModel {
            // Creates the view model from the scope with the saved state handle bound
            val factory = object : AbstractSavedStateViewModelFactory(registryOwner, defaultSavedState) {
                // This cast is unchecked. T is the class requested below, and withSavedState
                // returns the instance bound to that class. key and modelClass are not read.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(
                    key: String,
                    modelClass: Class<T>,
                    handle: SavedStateHandle,
                ): T = scope.withSavedState(handle) as T
            }
            // ViewModelProvider returns the instance already held in storeOwner's store if one
            // exists, so create and the module install run only the first time.
            return ViewModelProvider(
                storeOwner,
                factory
            )[RestorePurchaseDialogViewModel::class.java]
        }

        // Installs the saved state bindings into the scope and returns the named view model
        fun Scope.withSavedState(
            handle: SavedStateHandle,
        ): IRestorePurchaseDialogViewModel? {
            val module = BindingsModule()
            module.bind(SavedStateHandle::class.java)
                .toInstance(handle)
            module.bind(IRestorePurchaseDialogViewModel::class.java)
                .withName("ViewModelSavedState")
                .to(RestorePurchaseDialogViewModel::class.java)
            module.bind(State::class.java)
                .toProvider(SaveStateProvider::class.java)
            // This must run before getInstance so the handle and State bindings exist when the
            // view model is built.
            installModules(module)

            return getInstance(
                IRestorePurchaseDialogViewModel::class.java,
                "ViewModelSavedState"
            )
        }
    }

    class SaveStateProvider @Inject constructor(
        private val handle: SavedStateHandle,
    ) : Provider<State<*>> {
        override fun get(): State<*> {
            // Each call wraps the same handle in a new SavedStateHandleState.
            return SavedStateHandleState<Any?>(handle)
        }
    }

    // Used to provide a singleton of Interactor to the View Model
    class ViewModelInteractorProvider @Inject constructor(
        private val restorePurchaseDialogInteractorDi: IRestorePurchaseDialogInteractorDi,
    ) : Provider<IRestorePurchaseDialogInteractorDi> {
        /**
         * Always returns the one injected instance, so its lifetime follows the Di binding.
         */
        override fun get(): IRestorePurchaseDialogInteractorDi = restorePurchaseDialogInteractorDi
    }
}
