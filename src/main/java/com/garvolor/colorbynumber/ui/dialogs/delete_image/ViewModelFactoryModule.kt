package com.garvolor.colorbynumber.ui.dialogs.delete_image

import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import androidx.savedstate.SavedStateRegistryOwner

import com.garvolor.colorbynumber.domain.interactor.dialogs.DeleteImageDialogInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.IDeleteImageDialogInteractorDi

import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState
import com.garvolor.common.mvvm.base.view_model.BindingsModule

import javax.inject.Inject
import javax.inject.Provider

import com.garvolor.common.mvvm.base.interactor.State

import toothpick.Scope
import toothpick.config.Module

/**
 * Toothpick module for the delete-image dialog. It binds the interactor and a view model
 * factory under a name.
 */
class ViewModelFactoryModule : Module() {

    class SaveStateProvider @Inject constructor(val handle: SavedStateHandle) : Provider<State<Any?>> {
        override fun get(): State<Any?> {
            return SavedStateHandleState(handle)
        }
    }

    class ViewModelInteractorProvider @Inject constructor(private val deleteImageDialogInteractorDi: IDeleteImageDialogInteractorDi) : Provider<IDeleteImageDialogInteractorDi> {
        override fun get() = deleteImageDialogInteractorDi
    }

    class ViewModelFactoryProvider @Inject constructor(
        val scope: Scope,
        val defaultSavedState: Bundle,
        val registryOwner: SavedStateRegistryOwner,
        val storeOwner: ViewModelStoreOwner,
    ) : Provider<IDeleteImageDialogViewModel> {
        /**
         * The provider is created over storeOwner, so a view model already kept in that store is
         * returned again instead of a new one being built.
         */
        override fun get(): IDeleteImageDialogViewModel {
            val state = object : AbstractSavedStateViewModelFactory(registryOwner, defaultSavedState) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                    scope.withSavedState(handle) as T
            }
            val provider = ViewModelProvider(storeOwner, state)
            return provider.get(DeleteImageDialogViewModel::class.java)
        }

        // Installs the saved state handle into this scope and resolves the view model bound to it
        fun Scope.withSavedState(handle: SavedStateHandle): IDeleteImageDialogViewModel? {
            val module = BindingsModule()
            module.bind(SavedStateHandle::class.java).toInstance(handle)
            module.bind(IDeleteImageDialogViewModel::class.java).withName("ViewModelSavedState").to(DeleteImageDialogViewModel::class.java)
            module.bind(State::class.java).toProvider(SaveStateProvider::class.java)
            // Every binding has to be added to the module before it is installed. The named lookup
            // below resolves only once the module is installed.
            installModules(module)

            return getInstance(IDeleteImageDialogViewModel::class.java, "ViewModelSavedState")
        }
    }

    init {
        // singleton() makes every interactor request in this scope share one
        // DeleteImageDialogInteractor.
        bind(IDeleteImageDialogInteractorDi::class.java).to(DeleteImageDialogInteractor::class.java).singleton()

        // This binding is only reached by asking for the exact name "ViewModelFactory". An unnamed
        // request does not match it.
        bind(IDeleteImageDialogViewModel::class.java).withName("ViewModelFactory").toProvider(ViewModelFactoryProvider::class.java).providesSingleton()
    }
}
