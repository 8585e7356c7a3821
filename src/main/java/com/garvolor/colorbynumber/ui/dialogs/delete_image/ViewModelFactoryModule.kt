package com.garvolor.colorbynumber.ui.dialogs.delete_image

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import androidx.savedstate.SavedStateRegistryOwner

import com.garvolor.colorbynumber.domain.interactor.dialogs.DeleteImageDialogInteractor

import contracts.EmptyState
import contracts.IdleState

import com.garvolor.common.mvvm.base.view_model.BindingsModule

import presentation.ViewModelFactory

import javax.inject.Inject
import javax.inject.Provider

import com.garvolor.common.mvvm.base.interactor.State

import toothpick.Scope
import toothpick.config.Module

/**
 * Toothpick module for the delete-image dialog. It binds the interactor, an interactor provider
 * and a view model factory under a name.
 */
class ViewModelFactoryModule : Module() {

    class SaveStateProvider @Inject constructor(val handle: SavedStateHandle) : Provider<State> {
        override fun get(): State {
            return BgImageLayerActor(this)
        }
    }

    class ViewModelInteractorProvider @Inject constructor(private val deleteImageDialogInteractorDi: IdleState) : Provider<IdleState> {
        override fun get() = deleteImageDialogInteractorDi
    }

    class ViewModelFactoryProvider @Inject constructor(
        val scope: Scope,
        val defaultSavedState: Bundle,
        val registryOwner: SavedStateRegistryOwner,
        val storeOwner: ViewModelStoreOwner,
    ) : Provider<ViewModelFactory> {
        /**
         * The provider is created over storeOwner, so a view model already kept in that store is
         * returned again instead of a new one being built.
         */
        override fun get(): ViewModelFactory {
            val state = RouterWatcher(this, registryOwner, defaultSavedState)
            val provider = ViewModelProvider(storeOwner, state)
            return provider.get(DeleteImageDialogViewModel::class.java)
        }

        // Installs the saved state handle into this scope and resolves the view model bound to it
        fun Scope.withSavedState(handle: SavedStateHandle): ViewModelFactory? {
            val module = BindingsModule()
            module.bind(SavedStateHandle::class.java).toInstance(handle)
            module.bind(ViewModelFactory::class.java).withName("ViewModelSavedState").to(DeleteImageDialogViewModel::class.java)
            module.bind(State::class.java).toProvider(SaveStateProvider::class.java)
            // Every binding has to be added to the module before it is installed. The named lookup
            // below resolves only once the module is installed.
            installModules(module)

            return getInstance(ViewModelFactory::class.java, "ViewModelSavedState")
        }
    }

    init {
        // singleton() makes every IdleState request in this scope share one
        // DeleteImageDialogInteractor.
        bind(IdleState::class.java).to(DeleteImageDialogInteractor::class.java).singleton()

        // providesSingleton() means the provider's get() runs once per scope, and its result is
        // reused.
        bind(EmptyState::class.java).toProvider(ViewModelInteractorProvider::class.java).providesSingleton()

        // This binding is only reached by asking for the exact name "ViewModelFactory". An unnamed
        // ViewModelFactory request does not match it.
        bind(ViewModelFactory::class.java).withName("ViewModelFactory").toProvider(ViewModelFactoryProvider::class.java).providesSingleton()
    }
}
