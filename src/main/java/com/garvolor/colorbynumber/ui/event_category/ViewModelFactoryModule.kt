/*
 * Sets up the event category screen's Toothpick bindings and the providers that build its
 * saved-state view model. The interactor lookups all end in one EventCategoryFragmentInteractor
 * singleton. Resolving the "ViewModelFactory" view model asks the store owner's ViewModelProvider
 * for it. On first creation, the factory installs the SavedStateHandle into the scope and resolves
 * the "ViewModelSavedState" binding, whose State wraps that handle.
 */
package com.garvolor.colorbynumber.ui.event_category

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.garvolor.colorbynumber.domain.interactor.event_category.EventCategoryFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.event_category.EventCategoryFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.event_category.IEventCategoryFragmentActions
import com.garvolor.colorbynumber.domain.interactor.event_category.IEventCategoryFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.event_category.IEventCategoryFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.event_category.IEventCategoryFragmentInteractorDi
import com.garvolor.colorbynumber.domain.interactor.event_category.IEventCategoryFragmentRouter
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState
import com.garvolor.common.mvvm.base.interactor.State
import toothpick.Scope
import toothpick.config.Module

class ViewModelFactoryModule : Module() {
    init {
        bind(IEventCategoryFragmentInteractorDi::class.java)
            .to(EventCategoryFragmentInteractor::class.java)
            .singleton()
        // This interface and the actions interface below are both served by the DI interactor
        // through ViewModelInteractorProvider, and providesSingleton keeps the first value it
        // returns.
        bind(IEventCategoryFragmentInteractor::class.java)
            .toProvider(ViewModelInteractorProvider::class.java)
            .providesSingleton()
        bind(IEventCategoryFragmentActions::class.java)
            .toProvider(ViewModelInteractorProvider::class.java)
            .providesSingleton()
        bind(IEventCategoryFragmentRouter::class.java).toProvider(EventCategoryFragmentRouterProvider::class.java)
        bind(IEventCategoryFragmentAnalyticsInteractor::class.java)
            .to(EventCategoryFragmentAnalyticsInteractor::class.java)
            .singleton()

        // The name keeps this binding apart from the "ViewModelSavedState" binding of the same
        // interface, and providesSingleton keeps the first view model in this scope.
        bind(IEventCategoryFragmentViewModel::class.java)
            .withName("ViewModelFactory")
            .toProvider(ViewModelFactoryProvider::class.java)
            .providesSingleton()
    }

    class ViewModelInteractorProvider @Inject constructor(
        private val eventCategoryFragmentInteractorDi: IEventCategoryFragmentInteractorDi,
    ) :
        Provider<IEventCategoryFragmentInteractorDi> {
        override fun get(): IEventCategoryFragmentInteractorDi = eventCategoryFragmentInteractorDi
    }

    class ViewModelFactoryProvider @Inject constructor(
        private val scope: Scope,
        private val defaultSavedState: Bundle,
        private val registryOwner: SavedStateRegistryOwner,
        private val storeOwner: ViewModelStoreOwner,
    ) :
        Provider<IEventCategoryFragmentViewModel> {
        override fun get(): IEventCategoryFragmentViewModel {
            // The factory restores a SavedStateHandle for the model's key from registryOwner and
            // seeds it with defaultSavedState when nothing was saved.
            val factory = object : AbstractSavedStateViewModelFactory(registryOwner, defaultSavedState) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                    scope.withSavedState(handle) as T
            }
            // If the store owner's ViewModelStore already holds the model, it is returned and
            // create is not called, for example after a configuration change that keeps the store.
            return ViewModelProvider(
                storeOwner,
                factory
            )[EventCategoryFragmentViewModel::class.java]
        }

        // Binds the saved state handle into this scope and resolves the view model from it.
        fun Scope.withSavedState(handle: SavedStateHandle): IEventCategoryFragmentViewModel? {
            val module = Module()
            module.bind(SavedStateHandle::class.java).toInstance(handle)
            module.bind(IEventCategoryFragmentViewModel::class.java)
                .withName("ViewModelSavedState")
                .to(EventCategoryFragmentViewModel::class.java)
            // The view model's State is built from the installed handle by SaveStateProvider.
            module.bind(State::class.java).toProvider(SaveStateProvider::class.java)
            // The module goes into the receiver scope itself, where SaveStateProvider's factory
            // later finds the handle.
            installModules(module)
            return getInstance(IEventCategoryFragmentViewModel::class.java, "ViewModelSavedState")
        }
    }

    class SaveStateProvider @Inject constructor(val handle: SavedStateHandle) :
        Provider<State<*>> {
        override fun get(): State<*> = SavedStateHandleState<Any?>(handle)
    }
}
