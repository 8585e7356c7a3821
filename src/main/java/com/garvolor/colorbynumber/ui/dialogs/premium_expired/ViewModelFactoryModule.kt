/*
 * Connects the dialog's view model to Android's ViewModel store while still building it through
 * Toothpick. The "ViewModelFactory" binding resolves to ViewModelFactoryProvider, whose get asks a
 * ViewModelProvider for the view model. On the first request the store calls RouterWatcher.create,
 * which installs the SavedStateHandle, a State provider and a "ViewModelSavedState" binding into
 * the scope and resolves the view model from there. Later requests from the same store owner
 * return the stored instance, so a configuration change keeps the same view model.
 */
package com.garvolor.colorbynumber.ui.dialogs.premium_expired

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
import com.garvolor.colorbynumber.domain.interactor.dialogs.IPremiumExpiredDialogInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.IPremiumExpiredDialogInteractorDi
import com.garvolor.colorbynumber.ui.dialogs.premium_expired.IPremiumExpiredDialogViewModel
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState
import toothpick.Scope
import toothpick.config.Module

class ViewModelFactoryModule : Module() {
    class ViewModelFactoryProvider @Inject constructor(
        val scope: Scope,
        private val defaultSavedState: Bundle,
        private val registryOwner: SavedStateRegistryOwner,
        private val storeOwner: ViewModelStoreOwner
    ) : Provider<IPremiumExpiredDialogViewModel> {
        override fun get(): IPremiumExpiredDialogViewModel {
            // A new factory is built on every call, but the store uses it only when it has no
            // instance for this class yet.
            val factory = RouterWatcher(this, registryOwner, defaultSavedState)
            val viewModelProvider = ViewModelProvider(storeOwner, factory)
            // The store key comes from PremiumExpiredDialogViewModel's class. When an instance
            // already exists under that key, it is returned without calling the factory.
            return viewModelProvider.get(PremiumExpiredDialogViewModel::class.java)
        }

        // Installs the saved-state bindings into the scope and resolves the view model bound under them
        @Suppress("unused")
        fun Scope.withSavedState(handle: SavedStateHandle): IPremiumExpiredDialogViewModel? = this
            .installModules(BindingsModule().apply {
                // The handle supplied by the saved-state factory becomes an instance binding, so
                // SaveStateProvider and the view model's dependencies receive this exact handle.
                bind(SavedStateHandle::class.java).toInstance(handle)
                bind(IPremiumExpiredDialogViewModel::class.java)
                    .withName("ViewModelSavedState")
                    .to(PremiumExpiredDialogViewModel::class.java)
                // State resolves through SaveStateProvider to a SavedStateHandleState that wraps
                // the handle bound above.
                bind(State::class.java).toProvider(SaveStateProvider::class.java)
            })
            .getInstance(
                IPremiumExpiredDialogViewModel::class.java,
                "ViewModelSavedState"
            )
    }

    class ViewModelInteractorProvider @Inject constructor(
        private val premiumExpiredDialogInteractorDi: IPremiumExpiredDialogInteractorDi
    ) : Provider<IPremiumExpiredDialogInteractorDi> {
        /**
         * Returns the same injected instance on every call.
         */
        override fun get() = premiumExpiredDialogInteractorDi
    }

    /** The saved-state factory: whatever class is asked for, the scope's view model bound to the handle. */
    class RouterWatcher(
        val provider: ViewModelFactoryProvider,
        registryOwner: SavedStateRegistryOwner,
        defaultArgs: Bundle?
    ) : AbstractSavedStateViewModelFactory(registryOwner, defaultArgs) {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
            with(provider) { scope.withSavedState(handle) } as T
    }

    class SaveStateProvider @Inject constructor(
        val handle: SavedStateHandle
    ) : Provider<State<Any?>> {
        /**
         * Each call builds a new wrapper, and all the wrappers share the one handle.
         */
        override fun get(): State<Any?> = SavedStateHandleState(handle)
    }

    init {
        // singleton keeps one PremiumExpiredDialogInteractor for each scope where this module is
        // installed.
        bind(IPremiumExpiredDialogInteractorDi::class.java)
            .to(PremiumExpiredDialogInteractor::class.java)
            .singleton()
        // The provider returns the singleton Di instance, and providesSingleton keeps that result.
        // IPremiumExpiredDialogInteractor and IPremiumExpiredDialogInteractorDi therefore resolve
        // to the same object.
        bind(IPremiumExpiredDialogInteractor::class.java)
            .toProvider(ViewModelInteractorProvider::class.java)
            .providesSingleton()
        // Callers must request this binding by the name "ViewModelFactory". providesSingleton
        // keeps the first view model that get returns for the rest of the scope's life.
        bind(IPremiumExpiredDialogViewModel::class.java)
            .withName("ViewModelFactory")
            .toProvider(ViewModelFactoryProvider::class.java)
            .providesSingleton()
    }
}
