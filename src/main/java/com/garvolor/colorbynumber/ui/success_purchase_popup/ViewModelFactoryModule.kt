/*
 * Sets up the Toothpick bindings for the success-purchase popup, including how its view model is
 * built with saved state. Resolving the view model named ViewModelFactory runs
 * ViewModelFactoryProvider, which asks ViewModelProvider for it. On first creation, the
 * saved-state factory passes the new SavedStateHandle to withSavedState. That call installs the
 * handle into the scope and resolves the concrete view model under ViewModelSavedState.
 */
package com.garvolor.colorbynumber.ui.success_purchase_popup

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.garvolor.colorbynumber.domain.interactor.success_purchase_popup.SuccessPurchasePopupFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.success_purchase_popup.SuccessPurchasePopupFragmentInteractor
import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher
import com.garvolor.common.mvvm.base.view_model.BindingsModule
import com.garvolor.colorbynumber.domain.interactor.success_purchase_popup.ISuccessPurchasePopupFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.success_purchase_popup.ISuccessPurchasePopupFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.success_purchase_popup.ISuccessPurchasePopupFragmentInteractorDi
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState
import com.garvolor.common.mvvm.base.interactor.State
import javax.inject.Inject
import javax.inject.Provider
import toothpick.Scope
import toothpick.config.Module

class ViewModelFactoryModule : Module() {

    init {
        bind(SingleJobCoroutineLauncher::class.java).singleton()

        bind(ISuccessPurchasePopupFragmentInteractorDi::class.java)
            .to(SuccessPurchasePopupFragmentInteractor::class.java)
            .singleton()

        // The public interactor interface is served by ViewModelInteractorProvider, which returns
        // the Di singleton bound above, so both interfaces resolve to the same
        // SuccessPurchasePopupFragmentInteractor object.
        bind(ISuccessPurchasePopupFragmentInteractor::class.java)
            .toProvider(ViewModelInteractorProvider::class.java)
            .providesSingleton()

        bind(ISuccessPurchasePopupFragmentAnalyticsInteractor::class.java)
            .to(SuccessPurchasePopupFragmentAnalyticsInteractor::class.java)
            .singleton()

        bind(ISuccessPurchasePopupFragmentViewModel::class.java)
            .withName("ViewModelFactory")
            .toProvider(ViewModelFactoryProvider::class.java)
            .providesSingleton()
    }

    class ViewModelFactoryProvider @Inject constructor(
        private val scope: Scope,
        private val defaultSavedState: Bundle,
        private val registryOwner: SavedStateRegistryOwner,
        private val storeOwner: ViewModelStoreOwner
    ) : Provider<ISuccessPurchasePopupFragmentViewModel> {

        /**
         * The ViewModelProvider key is SuccessPurchasePopupFragmentViewModel's class, so a second
         * call with the same store owner returns the stored view model without calling create
         * again.
         */
        override fun get(): ISuccessPurchasePopupFragmentViewModel {
            val factory = object : AbstractSavedStateViewModelFactory(registryOwner, defaultSavedState) {
                // The cast is unchecked because withSavedState returns the nullable interface
                // type, while create is reached only through the get call below.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                    scope.withSavedState(handle) as T
            }
            return ViewModelProvider(storeOwner, factory).get(SuccessPurchasePopupFragmentViewModel::class.java)
        }

        // Installs the saved-state bindings into this scope and resolves the named view model.
        fun Scope.withSavedState(handle: SavedStateHandle): ISuccessPurchasePopupFragmentViewModel? {
            // The bindings go into the receiver scope itself and stay there after this call, so
            // SaveStateProvider can read the handle bound here whenever State is resolved.
            val module = BindingsModule()
            module.bind(SavedStateHandle::class.java).toInstance(handle)
            module.bind(ISuccessPurchasePopupFragmentViewModel::class.java)
                .withName("ViewModelSavedState")
                .to(SuccessPurchasePopupFragmentViewModel::class.java)
                .singleton()
            module.bind(State::class.java).toProvider(SaveStateProvider::class.java)
            installModules(module)
            // The separate name keeps this binding apart from the ViewModelFactory one, so
            // resolving it builds the concrete class instead of re-entering
            // ViewModelFactoryProvider.
            return getInstance(ISuccessPurchasePopupFragmentViewModel::class.java, "ViewModelSavedState")
        }
    }

    /**
     * This binding has no singleton flag, so each State request gets a new SavedStateHandleState
     * over the one handle.
     */
    class SaveStateProvider @Inject constructor(
        private val handle: SavedStateHandle
    ) : Provider<State<Any?>> {
        override fun get(): State<Any?> = SavedStateHandleState(handle)
    }

    class ViewModelInteractorProvider @Inject constructor(
        private val fragmentInteractorDi: ISuccessPurchasePopupFragmentInteractorDi
    ) : Provider<ISuccessPurchasePopupFragmentInteractorDi> {
        override fun get(): ISuccessPurchasePopupFragmentInteractorDi = fragmentInteractorDi
    }

}
