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
import presentation.IDialogViewModel
import com.garvolor.common.mvvm.base.interactor.State
import toothpick.Scope
import toothpick.config.Module

@Suppress("UnnecessaryAbstractClass")
class ViewModelFactoryModule : Module() {
    init {
        // One interactor instance per scope that installs this module.
        bind(INoAdsLeftDialogInteractorDi::class.java)
            .to(NoAdsLeftDialogInteractor::class.java)
            .singleton()
        // Served through ViewModelInteractorProvider. providesSingleton caches whatever its first
        // get() returns.
        bind(INoAdsLeftDialogInteractor::class.java)
            .toProvider(ViewModelInteractorProvider::class.java)
            .providesSingleton()
        // This is the "ViewModelFactory" name, kept apart from "ViewModelSavedState" below.
        // Lookups must use the matching name.
        bind(IDialogViewModel::class.java)
            .withName("ViewModelFactory")
            .toProvider(ViewModelFactoryProvider::class.java)
            .providesSingleton()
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
    ) : Provider<IDialogViewModel> {

        /**
         * ViewModelProvider returns the instance already held by storeOwner when there is one. The
         * adapter therefore only creates a view model the first time, and that instance survives
         * recreation of the owner.
         */
        override fun get(): IDialogViewModel = ViewModelFactoryAdapter(
            this,
            registryOwner,
            defaultSavedState
        )
            .let { factory ->
                ViewModelProvider(storeOwner, factory).get(NoAdsLeftDialogViewModel::class.java)
            }

        // Installs the saved state bindings into this scope and resolves the view model from it
        fun Scope.withSavedState(
            handle: SavedStateHandle
        ): IDialogViewModel? {
            // A fresh module per call carries the given handle, so SaveStateProvider receives
            // exactly this SavedStateHandle.
            val module = BindingsModule()
            module.bind(SavedStateHandle::class.java).toInstance(handle)
            module.bind(IDialogViewModel::class.java)
                .withName("ViewModelSavedState")
                .to(NoAdsLeftDialogViewModel::class.java)
            module.bind(State::class.java).toProvider(SaveStateProvider::class.java)
            installModules(module)
            // The name must match the withName used above, otherwise this lookup does not reach
            // the NoAdsLeftDialogViewModel binding.
            return getInstance(IDialogViewModel::class.java, "ViewModelSavedState")
        }
    }

    class SaveStateProvider @Inject constructor(
        val savedStateHandle: SavedStateHandle
    ) : Provider<State> {
        /**
         * Each get() wraps a new SavedStateHolder around this provider.
         */
        override fun get(): State = SavedStateHolder(this)
    }
}
