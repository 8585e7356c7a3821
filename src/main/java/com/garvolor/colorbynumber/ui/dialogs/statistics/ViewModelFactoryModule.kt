/*
 * Wires the statistics dialog into Toothpick: the module binds the interactor interfaces and a
 * named view-model entry, and the nested providers turn those bindings into objects. Asking the
 * scope for IStatisticsViewModel named "ViewModelFactory" runs ViewModelFactoryProvider.get, which
 * goes through the AndroidX ViewModelProvider. On first creation the saved-state factory calls
 * withSavedState. That call installs a module for the handle into the same scope and resolves
 * StatisticsViewModel under the "ViewModelSavedState" name. The SavedStateHandle thus reaches the
 * view model through the scope, and State requests are served by SaveStateProvider wrapping that
 * handle.
 */
package com.garvolor.colorbynumber.ui.dialogs.statistics

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.garvolor.colorbynumber.domain.interactor.dialogs.StatisticsDialogInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.IStatisticsDialogInteractor as IViewModelInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.IStatisticsDialogInteractorDi
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.common.mvvm.base.view_model.BindingsModule
import com.garvolor.common.mvvm.base.interactor.State
import toothpick.Scope
import toothpick.config.Module
import com.garvolor.colorbynumber.ui.dialogs.statistics.IStatisticsViewModel

class ViewModelFactoryModule : Module() {

    init {

        // One StatisticsDialogInteractor per scope holding this module;
        // ViewModelInteractorProvider receives that instance.
        bind(IStatisticsDialogInteractorDi::class.java).to(StatisticsDialogInteractor::class.java).singleton()

        // providesSingleton caches what the provider returns, so its get() runs once per scope for
        // this binding.
        bind(IViewModelInteractor::class.java).toProvider(ViewModelInteractorProvider::class.java).providesSingleton()

        // The binding is named, so callers must ask for IStatisticsViewModel with exactly
        // "ViewModelFactory" to reach this provider.
        bind(IStatisticsViewModel::class.java).withName("ViewModelFactory").toProvider(ViewModelFactoryProvider::class.java).providesSingleton()

    }

    class SaveStateProvider @Inject constructor(val handle: SavedStateHandle) : Provider<State<Any?>> {
        /**
         * Each call wraps the injected handle in a new SavedStateHandleState.
         */
        override fun get(): State<Any?> = SavedStateHandleState(handle)
    }

    class ViewModelInteractorProvider @Inject constructor(
        val statisticsDialogInteractorDi: IStatisticsDialogInteractorDi
    ) : Provider<IStatisticsDialogInteractorDi> {
        override fun get(): IStatisticsDialogInteractorDi {
            return statisticsDialogInteractorDi
        }
    }

    class ViewModelFactoryProvider @Inject constructor(
        val scope: Scope,
        val defaultSavedState: Bundle,
        val registryOwner: SavedStateRegistryOwner,
        val storeOwner: ViewModelStoreOwner
    ) : Provider<IStatisticsViewModel> {
        override fun get(): IStatisticsViewModel {
            // AndroidX calls create only when storeOwner holds no StatisticsViewModel yet. The
            // handle it passes is restored from registryOwner, with defaultSavedState as the
            // initial defaults.
            val factory = object : AbstractSavedStateViewModelFactory(registryOwner, defaultSavedState) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                    scope.withSavedState(handle) as T
            }
            // Keyed by StatisticsViewModel's class, so repeated calls against the same storeOwner
            // return the stored instance.
            return ViewModelProvider(storeOwner, factory).get(StatisticsViewModel::class.java)
        }

        // Installs the saved-state bindings into this scope and resolves the view model bound for them
        fun Scope.withSavedState(handle: SavedStateHandle): IStatisticsViewModel? {
            // Installing into the receiver scope makes the handle and State bindings visible to
            // everything the view model pulls from that scope.
            val bindings = BindingsModule().apply {
                bind(SavedStateHandle::class.java).toInstance(handle)
                bind(IStatisticsViewModel::class.java).withName("ViewModelSavedState").to(StatisticsViewModel::class.java)
                // A State request builds a SaveStateProvider, whose factory looks up the
                // SavedStateHandle bound just above.
                bind(State::class.java).toProvider(SaveStateProvider::class.java)
            }
            installModules(bindings)
            return getInstance(IStatisticsViewModel::class.java, "ViewModelSavedState")
        }
    }
}
