/*
 * Wires the discolor-all dialog: the interactor bindings and a named view model binding. The view
 * model comes from an androidx ViewModelProvider, so it survives while its ViewModelStoreOwner
 * lives. On first creation, the factory installs a small module into the Toothpick scope that
 * binds the SavedStateHandle and a State wrapper around it. The view model is then resolved from
 * that scope under a second name.
 */
package com.garvolor.colorbynumber.ui.dialogs.discolor_all

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.garvolor.common.mvvm.base.view_model.BindingsModule
import com.garvolor.colorbynumber.domain.interactor.dialogs.DiscolorAllPicturesDialogInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.IDiscolorAllPicturesDialogInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.IDiscolorAllPicturesDialogInteractorDi
import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState
import com.garvolor.common.mvvm.base.interactor.State
import javax.inject.Inject
import javax.inject.Provider
import toothpick.Scope
import toothpick.config.Module

class ViewModelFactoryModule : Module() {

    init {
        // One interactor instance is shared by everything in the scope that asks for the Di
        // interface.
        bind(IDiscolorAllPicturesDialogInteractorDi::class.java)
            .to(DiscolorAllPicturesDialogInteractor::class.java)
            .singleton()

        // The provider hands back the shared singleton from the line above. providesSingleton
        // makes Toothpick call get only once.
        bind(IDiscolorAllPicturesDialogInteractor::class.java).toProvider(
            ViewModelInteractorProvider::class.java
        ).providesSingleton()

        // The name "ViewModelFactory" keeps this binding apart from the "ViewModelSavedState"
        // binding that withSavedState adds for the same interface.
        bind(IDiscolorAllPicturesDialogViewModel::class.java).withName("ViewModelFactory").toProvider(
            ViewModelFactoryProvider::class.java
        ).providesSingleton()

    }

    class ViewModelInteractorProvider @Inject constructor(
        private val discolorAllPicturesDialogInteractorDi: IDiscolorAllPicturesDialogInteractorDi
    ) : Provider<IDiscolorAllPicturesDialogInteractorDi> {

        override fun get(): IDiscolorAllPicturesDialogInteractorDi {
            return discolorAllPicturesDialogInteractorDi
        }

    }

    /**
     * All four values come from the scope at injection. storeOwner sets how long the view model
     * lives, and registryOwner with defaultSavedState feeds the SavedStateHandle.
     */
    class ViewModelFactoryProvider @Inject constructor(
        val scope: Scope,
        val defaultSavedState: Bundle,
        val registryOwner: SavedStateRegistryOwner,
        val storeOwner: ViewModelStoreOwner

    ) : Provider<IDiscolorAllPicturesDialogViewModel> {
        override fun get(): IDiscolorAllPicturesDialogViewModel {

            // create runs only when the store has no DiscolorAllPicturesDialogViewModel yet. Each
            // later get on the same storeOwner returns the cached instance without touching the
            // scope.
            val routerWatcher = object : AbstractSavedStateViewModelFactory(registryOwner, defaultSavedState) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                    scope.withSavedState(handle) as T
            }

            // run calls get on the ViewModelProvider here, not this provider's own get, so the
            // result is keyed by the view model's class in the owner's store.
            return ViewModelProvider(
                storeOwner,
                routerWatcher
            ).run {
                get(DiscolorAllPicturesDialogViewModel::class.java)
            }

        }

        // Installs a module bound to the given saved state handle and resolves the view model from it.
        fun Scope.withSavedState(handle: SavedStateHandle): IDiscolorAllPicturesDialogViewModel? {
            // Binding the handle as an instance lets SaveStateProvider, and any constructor that
            // asks for SavedStateHandle, receive the handle tied to this view model.
            val module = BindingsModule().apply {
                bind(SavedStateHandle::class.java)
                    .toInstance(handle)

                bind(IDiscolorAllPicturesDialogViewModel::class.java)
                    .withName("ViewModelSavedState")
                    .to(DiscolorAllPicturesDialogViewModel::class.java)

                bind(State::class.java)
                    .toProvider(SaveStateProvider::class.java)
            }

            // The module goes into the receiver scope, so every later lookup in that scope sees
            // this handle. This happens once per view model creation.
            installModules(module)
            return getInstance(IDiscolorAllPicturesDialogViewModel::class.java, "ViewModelSavedState")
        }

    }

    /**
     * State has no singleton binding, so each injection of State gets a new SavedStateHandleState
     * over the same handle.
     */
    class SaveStateProvider @Inject constructor(
        val handle: SavedStateHandle
    ) : Provider<State<Any?>> {

        override fun get(): State<Any?> {
            return SavedStateHandleState(
                handle
            )
        }

    }

}
