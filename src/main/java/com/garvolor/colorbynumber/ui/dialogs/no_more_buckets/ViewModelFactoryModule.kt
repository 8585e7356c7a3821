/*
 * Sets up the bindings for the no-more-buckets dialog and produces its view model through the
 * AndroidX saved-state machinery. The interactor is created once and exposed under both of its
 * interfaces. The view model binding named "ViewModelFactory" goes through
 * ViewModelFactoryProvider, which asks a ViewModelProvider for the instance. When the store holds
 * none, the factory's create calls withSavedState, which installs a module with the
 * SavedStateHandle, a State over it and a second view model binding named "ViewModelSavedState",
 * then resolves that name.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_more_buckets

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.common.mvvm.base.view_model.BindingsModule
import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState
import com.garvolor.colorbynumber.domain.interactor.dialogs.INoMoreBucketsDialogRouter
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import com.garvolor.colorbynumber.domain.interactor.dialogs.INoMoreBucketsDialogInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.INoMoreBucketsDialogInteractorDi
import com.garvolor.colorbynumber.domain.interactor.dialogs.NoMoreBucketsDialogInteractor
import toothpick.Scope
import toothpick.config.Module
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactoryModule : Module() {
    init {
        bind(INoMoreBucketsDialogInteractorDi::class.java)
            .to(NoMoreBucketsDialogInteractor::class.java)
            .singleton()

        // The provider hands back the singleton bound just above, so both interfaces resolve to
        // one interactor; providesSingleton caches that result.
        bind(INoMoreBucketsDialogInteractor::class.java)
            .toProvider(ViewModelInteractorProvider::class.java)
            .providesSingleton()

        bind(INoMoreBucketsDialogViewModel::class.java)
            .withName("ViewModelFactory")
            .toProvider(ViewModelFactoryProvider::class.java)
            .providesSingleton()

        // No singleton flag here, so each lookup asks NoMoreBucketsDialogRouterProvider again.
        bind(INoMoreBucketsDialogRouter::class.java)
            .toProvider(NoMoreBucketsDialogRouterProvider::class.java)
    }

    class SaveStateProvider @Inject constructor(val handle: SavedStateHandle) : Provider<State<*>> {
        /**
         * Each get wraps the same handle in a new SavedStateHandleState, so every State instance
         * is backed by that one handle.
         */
        override fun get(): State<*> = SavedStateHandleState<Any?>(handle)
    }

    class ViewModelInteractorProvider @Inject constructor(
        val noMoreBucketsDialogInteractorDi: INoMoreBucketsDialogInteractorDi
    ) : Provider<INoMoreBucketsDialogInteractorDi> {
        override fun get() = noMoreBucketsDialogInteractorDi
    }

    class ViewModelFactoryProvider @Inject constructor(
        val scope: Scope,
        val defaultSavedState: Bundle,
        val registryOwner: SavedStateRegistryOwner,
        val storeOwner: ViewModelStoreOwner
    ) : Provider<INoMoreBucketsDialogViewModel> {
        override fun get(): INoMoreBucketsDialogViewModel {
            val factory = object : AbstractSavedStateViewModelFactory(registryOwner, defaultSavedState) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                    withSavedState(scope, handle) as T
            }
            val provider = ViewModelProvider(storeOwner, factory)
            // The class serves as the key, so a later get on the same store returns the stored
            // instance without calling create again.
            return provider.get(NoMoreBucketsDialogViewModel::class.java)
        }

        // Binds the view model together with the given saved-state handle and resolves it from the scope.
        fun withSavedState(scope: Scope, handle: SavedStateHandle): INoMoreBucketsDialogViewModel? {
            val module = BindingsModule().apply {
                bind(SavedStateHandle::class.java)
                    .toInstance(handle)

                bind(INoMoreBucketsDialogViewModel::class.java)
                    .withName("ViewModelSavedState")
                    .to(NoMoreBucketsDialogViewModel::class.java)

                bind(State::class.java)
                    .toProvider(SaveStateProvider::class.java)
            }

            // Installing inside create puts the handle into the scope before the view model and
            // its State are resolved; this runs once for each view model the store creates.
            scope.installModules(module)
            return scope.getInstance(INoMoreBucketsDialogViewModel::class.java, "ViewModelSavedState")
        }
    }
}
