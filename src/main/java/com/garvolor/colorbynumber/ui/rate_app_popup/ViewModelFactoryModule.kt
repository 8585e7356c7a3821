/*
 * Toothpick module for the rate-app popup that binds the interactors, plus a named view-model
 * binding whose provider goes through the AndroidX saved-state factory. A request for the
 * "ViewModelFactory" binding runs ViewModelFactoryProvider.get, which asks ViewModelProvider for
 * the view model. When the store has none, create installs a module that binds the new
 * SavedStateHandle and resolves the view model under the name "ViewModelSavedState". The view
 * model's interactor comes from ViewModelInteractorProvider, which returns the singleton behind
 * IRateAppPopupFragmentInteractorDi.
 */
package com.garvolor.colorbynumber.ui.rate_app_popup

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.garvolor.colorbynumber.domain.interactor.rate_app_popup.RateAppPopupFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.rate_app_popup.RateAppPopupFragmentInteractor
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher
import com.garvolor.colorbynumber.domain.interactor.rate_app_popup.IRateAppPopupFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.rate_app_popup.IRateAppPopupFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.rate_app_popup.IRateAppPopupFragmentInteractorDi
import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.common.mvvm.base.view_model.BindingsModule
import com.garvolor.common.mvvm.base.interactor.State
import toothpick.Scope
import toothpick.config.Module
import com.garvolor.colorbynumber.ui.rate_app_popup.IRateAppPopupFragmentViewModel as ViewModelFactory

class ViewModelFactoryModule : Module() {

    init {
        bind(SingleJobCoroutineLauncher::class.java).singleton()

        // One interactor instance per scope backs both interactor interfaces.
        bind(IRateAppPopupFragmentInteractorDi::class.java)
            .to(RateAppPopupFragmentInteractor::class.java)
            .singleton()

        // providesSingleton caches the provider's result, so get runs once per scope.
        bind(IRateAppPopupFragmentInteractor::class.java)
            .toProvider(ViewModelInteractorProvider::class.java)
            .providesSingleton()

        bind(IRateAppPopupFragmentAnalyticsInteractor::class.java)
            .to(RateAppPopupFragmentAnalyticsInteractor::class.java)
            .singleton()

        // The alias makes ViewModelFactory mean IRateAppPopupFragmentViewModel, and the name keeps
        // this binding apart from the "ViewModelSavedState" binding that builds the actual object.
        bind(ViewModelFactory::class.java)
            .withName("ViewModelFactory")
            .toProvider(ViewModelFactoryProvider::class.java)
            .providesSingleton()
    }

    class ViewModelFactoryProvider @Inject constructor(
        val scope: Scope,
        val defaultSavedState: Bundle,
        val registryOwner: SavedStateRegistryOwner,
        val storeOwner: ViewModelStoreOwner
    ) : Provider<ViewModelFactory> {

        // Installs a module that binds the view model together with the given saved state handle, then resolves it.
        fun Scope.withSavedState(
            handle: SavedStateHandle
        ): ViewModelFactory? {
            val module = BindingsModule()
            module.bind(SavedStateHandle::class.java).toInstance(handle)
            // A distinct name stops this lookup from reaching the "ViewModelFactory" provider
            // binding, which would call back into the provider instead of constructing the class.
            module.bind(ViewModelFactory::class.java)
                .withName("ViewModelSavedState")
                .to(RateAppPopupFragmentViewModel::class.java)
            module.bind(State::class.java).toProvider(SaveStateProvider::class.java)

            installModules(module)
            return getInstance(ViewModelFactory::class.java, "ViewModelSavedState")
        }

        override fun get(): ViewModelFactory {
            // AbstractSavedStateViewModelFactory restores a SavedStateHandle from registryOwner,
            // falling back to defaultSavedState, and passes it to create.
            val factory = object : AbstractSavedStateViewModelFactory(registryOwner, defaultSavedState) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                    scope.withSavedState(handle) as T
            }
            // ViewModelProvider returns the model already held in storeOwner's store, so create
            // runs only when none exists yet.
            val provider = ViewModelProvider(storeOwner, factory)

            return provider[RateAppPopupFragmentViewModel::class.java]
        }
    }

    class SaveStateProvider @Inject constructor(
        val handle: SavedStateHandle
    ) : Provider<State<Any?>> {

        /**
         * Each call wraps the same handle in a new SavedStateHandleState.
         */
        override fun get(): State<Any?> {
            return SavedStateHandleState(handle)
        }
    }

    class ViewModelInteractorProvider @Inject constructor(
        val fragmentInteractorDi: IRateAppPopupFragmentInteractorDi
    ) : Provider<IRateAppPopupFragmentInteractor> {

        /**
         * Returns the Di singleton itself, so both interactor interfaces resolve to one object.
         */
        override fun get(): IRateAppPopupFragmentInteractorDi {
            return fragmentInteractorDi
        }
    }
}
