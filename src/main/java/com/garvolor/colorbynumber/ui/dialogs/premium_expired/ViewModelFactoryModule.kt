package com.garvolor.colorbynumber.ui.dialogs.premium_expired

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.garvolor.common.mvvm.base.view_model.BindingsModule
import javax.inject.Inject
import javax.inject.Provider
import premiumexpired.IPremiumExpiredDialogInteractor
import premiumexpired.IPremiumExpiredDialogInteractorDi
import premiumexpired.IPremiumExpiredDialogViewModelContract
import com.garvolor.common.mvvm.base.interactor.State
import toothpick.Scope
import toothpick.config.Module

class ViewModelFactoryModule : Module() {
    class ViewModelFactoryProvider @Inject constructor(
        val scope: Scope,
        private val defaultSavedState: Bundle,
        private val registryOwner: SavedStateRegistryOwner,
        private val storeOwner: ViewModelStoreOwner
    ) : Provider<IPremiumExpiredDialogViewModelContract> {
        override fun get(): IPremiumExpiredDialogViewModelContract {
            // The view model comes from ViewModelProvider, so storeOwner's store returns the same
            // instance across configuration changes. RouterWatcher acts as the factory, given this
            // provider, registryOwner and defaultSavedState.
            val factory = RouterWatcher(this, registryOwner, defaultSavedState)
            val viewModelProvider = ViewModelProvider(storeOwner, factory)
            return viewModelProvider.get(PremiumExpiredDialogViewModel::class.java)
        }

        // Installs the saved-state bindings into the scope and resolves the view model bound under them
        @Suppress("unused")
        fun Scope.withSavedState(handle: SavedStateHandle): IPremiumExpiredDialogViewModelContract? = this
            .installModules(BindingsModule().apply {
                bind(SavedStateHandle::class.java).toInstance(handle)
                // The name "ViewModelSavedState" keeps this binding apart from the
                // "ViewModelFactory" binding of the same interface.
                bind(IPremiumExpiredDialogViewModelContract::class.java)
                    .withName("ViewModelSavedState")
                    .to(PremiumExpiredDialogViewModel::class.java)
                // State is built on demand from the handle bound just above.
                bind(State::class.java).toProvider(SaveStateProvider::class.java)
            })
            .getInstance(
                IPremiumExpiredDialogViewModelContract::class.java,
                "ViewModelSavedState"
            )
    }

    class ViewModelInteractorProvider @Inject constructor(
        private val premiumExpiredDialogInteractorDi: IPremiumExpiredDialogInteractorDi
    ) : Provider<IPremiumExpiredDialogInteractorDi> {
        override fun get() = premiumExpiredDialogInteractorDi
    }

    class SaveStateProvider @Inject constructor(
        val handle: SavedStateHandle
    ) : Provider<State> {
        override fun get(): State = SaveState(this)
    }

    init {
        // One interactor instance per scope.
        bind(IPremiumExpiredDialogInteractorDi::class.java)
            .to(PremiumExpiredDialogInteractor::class.java)
            .singleton()
        // This provider hands out that same singleton, so both interfaces share one object.
        bind(IPremiumExpiredDialogInteractor::class.java)
            .toProvider(ViewModelInteractorProvider::class.java)
            .providesSingleton()
        // providesSingleton means the provider's get runs once per scope, and later lookups reuse
        // that view model.
        bind(IPremiumExpiredDialogViewModelContract::class.java)
            .withName("ViewModelFactory")
            .toProvider(ViewModelFactoryProvider::class.java)
            .providesSingleton()
    }
}
