/*
 * Sets up the dialog's Toothpick bindings so that its view model lives in the Android
 * ViewModelStore but is constructed by Toothpick. ViewModelFactoryProvider asks a
 * ViewModelProvider for NoMoreHintsDialogViewModel. When the store holds none, the saved-state
 * factory supplies a SavedStateHandle, and withSavedState binds that handle, together with a State
 * wrapping it, into the scope. Toothpick then builds the view model.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_more_hints

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.garvolor.colorbynumber.domain.interactor.dialogs.INoMoreHintsDialogInteractorDi
import com.garvolor.colorbynumber.domain.interactor.dialogs.INoMoreHintsDialogInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.INoMoreHintsDialogRouter
import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState
import com.garvolor.colorbynumber.domain.interactor.dialogs.NoMoreHintsDialogInteractor
import com.garvolor.common.mvvm.base.view_model.BindingsModule
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.common.mvvm.base.interactor.State
import toothpick.Scope
import toothpick.config.Module

class ViewModelFactoryModule : Module() {

    init {
        bind(INoMoreHintsDialogInteractorDi::class.java)
            .to(NoMoreHintsDialogInteractor::class.java)
            .singleton()

        // providesSingleton caches the provider's result, so the interactor is obtained from the
        // provider only once per scope.
        bind(INoMoreHintsDialogInteractor::class.java)
            .toProvider(ViewModelInteractorProvider::class.java)
            .providesSingleton()

        // This binding has no singleton flag, so it asks for no caching of the router.
        bind(INoMoreHintsDialogRouter::class.java)
            .toProvider(NoMoreHintsDialogRouterProvider::class.java)

        // This is a named binding: lookups must pass "ViewModelFactory" to get the store-backed
        // instance, and the result is cached once per scope.
        bind(INoMoreHintsDialogViewModel::class.java)
            .withName("ViewModelFactory")
            .toProvider(ViewModelFactoryProvider::class.java)
            .providesSingleton()
    }

    class ViewModelFactoryProvider @Inject constructor(
        private val scope: Scope,
        private val defaultSavedState: Bundle,
        private val registryOwner: SavedStateRegistryOwner,
        private val storeOwner: ViewModelStoreOwner
    ) : Provider<INoMoreHintsDialogViewModel> {
        override fun get(): INoMoreHintsDialogViewModel {
            // The store owner keeps the view model keyed by class. create below therefore runs
            // only when that store holds no NoMoreHintsDialogViewModel yet, and later calls return
            // the stored instance.
            return ViewModelProvider(
                storeOwner,
                object : AbstractSavedStateViewModelFactory(registryOwner, defaultSavedState) {
                    override fun <T : ViewModel> create(
                        key: String,
                        modelClass: Class<T>,
                        handle: SavedStateHandle
                    ): T {
                        // The cast is unchecked because withSavedState returns the interface type
                        // while create must return T.
                        @Suppress("UNCHECKED_CAST")
                        return scope.withSavedState(handle) as T
                    }
                }
            ).get(NoMoreHintsDialogViewModel::class.java)
        }

        // Binds the saved-state handle in a child module and resolves the view model from it.
        fun Scope.withSavedState(
            handle: SavedStateHandle
        ): INoMoreHintsDialogViewModel? {
            // Each call installs a fresh module into this same scope.
            val module = BindingsModule()
            module.bind(SavedStateHandle::class.java).toInstance(handle)
            module.bind(INoMoreHintsDialogViewModel::class.java)
                .withName("ViewModelSavedState")
                .to(NoMoreHintsDialogViewModel::class.java)
            // State resolves through SaveStateProvider, which needs the SavedStateHandle bound
            // just above.
            module.bind(State::class.java).toProvider(SaveStateProvider::class.java)

            installModules(module)

            // The named lookup selects the "ViewModelSavedState" binding, which builds the view
            // model class directly instead of going through the store-backed "ViewModelFactory"
            // binding.
            return getInstance(
                INoMoreHintsDialogViewModel::class.java,
                "ViewModelSavedState"
            )
        }
    }

    class ViewModelInteractorProvider @Inject constructor(
        private val noMoreHintsDialogInteractorDi: INoMoreHintsDialogInteractorDi
    ) : Provider<INoMoreHintsDialogInteractorDi> {
        override fun get(): INoMoreHintsDialogInteractorDi {
            return noMoreHintsDialogInteractorDi
        }
    }

    /**
     * Each get call wraps the same handle in a new SavedStateHandleState.
     */
    class SaveStateProvider @Inject constructor(
        val handle: SavedStateHandle
    ) : Provider<State<Any?>> {
        override fun get(): State<Any?> {
            return SavedStateHandleState(handle)
        }
    }
}
