/*
 * Wires the settings dialog container's interactor and view model into a Toothpick scope. The
 * "ViewModelFactory" binding goes through ViewModelFactoryProvider. It asks an androidx
 * ViewModelProvider for SettingsDialogContainerFragmentViewModel, with RouterWatcher as the
 * factory. When the store has no instance yet, RouterWatcher receives a SavedStateHandle. It
 * installs bindings for that handle, a State wrapper and the view model into the stored scope,
 * then resolves the view model from there.
 */
package com.garvolor.colorbynumber.ui.settings

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import androidx.savedstate.SavedStateRegistryOwner

import com.garvolor.colorbynumber.domain.interactor.settings.ISettingsDialogContainerFragmentInteractorDi
import com.garvolor.colorbynumber.domain.interactor.settings.SettingsDialogContainerFragmentInteractor

import com.garvolor.colorbynumber.domain.interactor.settings.ISettingsDialogContainerFragmentInteractor

import com.garvolor.common.mvvm.base.view_model.BindingsModule

import javax.inject.Inject
import javax.inject.Provider

import toothpick.Scope
import toothpick.config.Module

import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.ViewModel

import com.garvolor.common.mvvm.base.view_model.ViewModelInitializer

class ContainerViewModelFactoryModule : Module() {
    init {
        bind(ISettingsDialogContainerFragmentInteractorDi::class.java)
            .to(SettingsDialogContainerFragmentInteractor::class.java)
            .singleton()

        // Resolving the interactor interface goes through ViewModelInteractorProvider, and
        // providesSingleton keeps the first value it returns.
        bind(ISettingsDialogContainerFragmentInteractor::class.java)
            .toProvider(ViewModelInteractorProvider::class.java)
            .providesSingleton()

        // Named so it stays apart from the "ViewModelSavedState" binding that withSavedState adds
        // for the same type.
        bind(ViewModelInitializer::class.java)
            .withName("ViewModelFactory")
            .toProvider(ViewModelFactoryProvider::class.java)
            .providesSingleton()
    }

    class ViewModelInteractorProvider @Inject constructor(
        val settingsDialogContainerFragmentInteractorDi: ISettingsDialogContainerFragmentInteractorDi
    ) : Provider<ISettingsDialogContainerFragmentInteractorDi> {
        override fun get() = settingsDialogContainerFragmentInteractorDi
    }

    class ViewModelFactoryProvider @Inject constructor(
        val scope: Scope,
        val defaultSavedState: Bundle,
        val registryOwner: SavedStateRegistryOwner,
        val storeOwner: ViewModelStoreOwner
    ) : Provider<ViewModelInitializer> {
        /**
         * The ViewModelStore of storeOwner decides whether a stored instance is reused. With
         * providesSingleton, the result of this get is kept for the scope.
         */
        override fun get(): ViewModelInitializer  = ViewModelProvider(
            storeOwner,
            RouterWatcher(this, registryOwner, defaultSavedState)
        ).get(SettingsDialogContainerFragmentViewModel::class.java)

        class RouterWatcher(
            val provider: ViewModelFactoryProvider,
            registryOwner: SavedStateRegistryOwner,
            defaultArgs: Bundle?
        ) : AbstractSavedStateViewModelFactory(registryOwner, defaultArgs) {
            // modelClass is not consulted. The returned object is whatever the
            // "ViewModelSavedState" binding yields, cast unchecked to T.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                with(provider) { scope.withSavedState(handle) } as T
        }

        // Installs the saved-state bindings into this scope and resolves the view model through them.
        fun Scope.withSavedState(handle: SavedStateHandle): ViewModelInitializer? = run {
            // The handle must be bound before the view model is resolved, because
            // SaveStateProvider and anything injecting State read it from this scope.
            installModules(BindingsModule().apply {
                bind(SavedStateHandle::class.java)
                    .toInstance(handle)
                bind(ViewModelInitializer::class.java)
                    .withName("ViewModelSavedState")
                    .to(SettingsDialogContainerFragmentViewModel::class.java)
                bind(State::class.java)
                    .toProvider(SaveStateProvider::class.java)
            })
            // Resolves through the name added just above, so the view model and its State come
            // from the bindings installed in this call.
            getInstance(ViewModelInitializer::class.java, "ViewModelSavedState")
        }
    }

    /**
     * Wraps the handle in a new SavedStateHandleState on each get, so every State consumer reads
     * and writes through the same SavedStateHandle.
     */
    class SaveStateProvider @Inject constructor(
        val handle: SavedStateHandle
    ) : Provider<State<Any?>> {
        override fun get(): State<Any?> = SavedStateHandleState(handle)
    }
}
