/*
 * Wires the my-work screen for Toothpick: the interactor, actions, router and click handling, plus
 * a view model built through the AndroidX saved-state factory. Looking up IMyWorkFragmentViewModel
 * named "ViewModelFactory" runs ViewModelFactoryProvider.get, which asks a ViewModelProvider over
 * storeOwner for MyWorkFragmentViewModel. When the store has none, the anonymous factory calls
 * withSavedState, which installs the SavedStateHandle and a State wrapper into the injected scope
 * and resolves the view model by the "ViewModelSavedState" name. The view model and its
 * dependencies are thus created by Toothpick but kept alive by the ViewModelStore.
 */
package com.garvolor.colorbynumber.ui.mywork

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.garvolor.colorbynumber.domain.interactor.IImageClickInteractor
import com.garvolor.colorbynumber.domain.interactor.ImageClickInteractor
import com.garvolor.colorbynumber.domain.interactor.my_work.IMyWorkFragmentActions
import com.garvolor.colorbynumber.domain.interactor.my_work.IMyWorkFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.my_work.IMyWorkFragmentInteractorDi
import com.garvolor.colorbynumber.domain.interactor.my_work.IMyWorkFragmentRouter
import com.garvolor.colorbynumber.domain.interactor.my_work.MyWorkFragmentInteractor
import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher
import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState
import com.garvolor.common.mvvm.base.view_model.BindingsModule
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.common.mvvm.base.interactor.State
import toothpick.Scope
import toothpick.config.Module

/**
 * Toothpick module for the my-work screen. Both interactor interfaces (and the actions) resolve
 * to one MyWorkFragmentInteractor per scope.
 */
class ViewModelFactoryModule : Module() {
    init {
        // This is the one concrete interactor binding, and the next two reach the same instance
        // through ViewModelInteractorProvider.
        bind(IMyWorkFragmentInteractorDi::class.java)
            .to(MyWorkFragmentInteractor::class.java)
            .singleton()
        bind(IMyWorkFragmentInteractor::class.java)
            .toProvider(ViewModelInteractorProvider::class.java)
            .providesSingleton()
        bind(IMyWorkFragmentActions::class.java)
            .toProvider(ViewModelInteractorProvider::class.java)
            .providesSingleton()
        // There is no providesSingleton here, so this binding does not cache the router between
        // lookups.
        bind(IMyWorkFragmentRouter::class.java)
            .toProvider(MyWorkFragmentRouterProvider::class.java)
        // The click interactor MyWorkFragmentInteractor delegates taps to, one per screen scope (as the
        // calendar screen binds it).
        bind(SingleJobCoroutineLauncher::class.java).singleton()
        bind(IImageClickInteractor::class.java).to(ImageClickInteractor::class.java).singleton()

        // Callers ask for "ViewModelFactory"; "ViewModelSavedState" also binds the view model.
        bind(IMyWorkFragmentViewModel::class.java)
            .withName("ViewModelFactory")
            .toProvider(ViewModelFactoryProvider::class.java)
            .providesSingleton()
    }

    class ViewModelFactoryProvider @Inject constructor(
        val scope: Scope,
        val defaultSavedState: Bundle,
        val registryOwner: SavedStateRegistryOwner,
        val storeOwner: ViewModelStoreOwner,
    ) : Provider<IMyWorkFragmentViewModel> {
        override fun get(): IMyWorkFragmentViewModel {
            val viewModelFactory = object : AbstractSavedStateViewModelFactory(registryOwner, defaultSavedState) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                    scope.withSavedState(handle) as T
            }
            // ViewModelProvider reuses a MyWorkFragmentViewModel already held by storeOwner.
            return ViewModelProvider(storeOwner, viewModelFactory)[MyWorkFragmentViewModel::class.java]
        }

        /**
         * A member extension, so callers need the provider as receiver, which the anonymous
         * factory has by being inside it. Each call adds a fresh module to the receiver scope and
         * resolves the view model from it.
         */
        fun Scope.withSavedState(handle: SavedStateHandle): IMyWorkFragmentViewModel? {
            val module = BindingsModule()
            module.bind(SavedStateHandle::class.java).toInstance(handle)
            module.bind(IMyWorkFragmentViewModel::class.java)
                .withName("ViewModelSavedState")
                .to(MyWorkFragmentViewModel::class.java)
            // The binding is unscoped, so each State request wraps the same handle in a new
            // SavedStateHandleState.
            module.bind(State::class.java).toProvider(SaveStateProvider::class.java)
            // Must precede getInstance, otherwise the named view model binding and the handle it
            // needs are not yet in the scope.
            installModules(module)
            return getInstance(IMyWorkFragmentViewModel::class.java, "ViewModelSavedState")
        }
    }

    class ViewModelInteractorProvider @Inject constructor(
        val myWorkFragmentInteractorDi: IMyWorkFragmentInteractorDi,
    ) : Provider<IMyWorkFragmentInteractorDi> {
        /**
         * Returns the scope's IMyWorkFragmentInteractorDi as is, so the interactor and actions
         * lookups share it instead of creating new interactors.
         */
        override fun get(): IMyWorkFragmentInteractorDi = myWorkFragmentInteractorDi
    }

    class SaveStateProvider @Inject constructor(
        val handle: SavedStateHandle,
    ) : Provider<State<*>> {
        override fun get(): State<*> = SavedStateHandleState<Any?>(handle)
    }
}
