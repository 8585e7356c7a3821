/*
 * Toothpick module that wires the how-to-play dialog. It binds the interactor and the view model
 * under the name "ViewModelFactory". Resolving that name runs ViewModelFactoryProvider, which asks
 * the Android ViewModelProvider for a HowToPlayDialogViewModel. When none is stored yet, the
 * saved-state factory installs a second module into the same scope. That module binds the
 * SavedStateHandle and a State wrapper around it, then resolves the view model under
 * "ViewModelSavedState".
 */
package com.garvolor.colorbynumber.ui.dialogs.how_to_play

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.garvolor.common.mvvm.base.view_model.BindingsModule
import com.garvolor.colorbynumber.domain.interactor.dialogs.HowToPlayDialogInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.IHowToPlayDialogInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.IHowToPlayDialogInteractorDi
import com.garvolor.common.mvvm.base.view_model.IViewModelInitializer as ViewModelFactory
import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.common.mvvm.base.interactor.State
import toothpick.Scope
import toothpick.config.Module

class ViewModelFactoryModule : Module() {
    init {
        // singleton() gives this scope one interactor, shared by every consumer, including
        // ViewModelInteractorProvider.
        bind(IHowToPlayDialogInteractorDi::class.java)
            .to(HowToPlayDialogInteractor::class.java)
            .singleton()
        bind(IHowToPlayDialogInteractor::class.java)
            .toProvider(ViewModelInteractorProvider::class.java)
            .providesSingleton()
        // providesSingleton() keeps the provider's first result, so later lookups by this name
        // reuse it.
        bind(ViewModelFactory::class.java)
            .withName("ViewModelFactory")
            .toProvider(ViewModelFactoryProvider::class.java)
            .providesSingleton()
    }

    class ViewModelInteractorProvider @Inject constructor(val howToPlayDialogInteractorDi: IHowToPlayDialogInteractorDi) :
        Provider<IHowToPlayDialogInteractorDi> {
        override fun get(): IHowToPlayDialogInteractorDi = howToPlayDialogInteractorDi
    }

    class SaveStateProvider @Inject constructor(val handle: SavedStateHandle) :
        Provider<State<Any?>> {
        override fun get(): State<Any?> = SavedStateHandleState(handle)
    }

    class ViewModelFactoryProvider @Inject constructor(
        val scope: Scope,
        val defaultSavedState: Bundle,
        val registryOwner: SavedStateRegistryOwner,
        val storeOwner: ViewModelStoreOwner
    ) : Provider<ViewModelFactory> {
        override fun get(): ViewModelFactory {
            // The factory ignores key and modelClass and always returns what withSavedState
            // resolves. The cast to T holds only for HowToPlayDialogViewModel.
            val factory = object : AbstractSavedStateViewModelFactory(registryOwner, defaultSavedState) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                    scope.withSavedState(handle) as T
            }
            // ViewModelProvider keeps the model in the store owner's ViewModelStore. While an
            // instance is stored it is returned, and create is not called again.
            return ViewModelProvider(storeOwner, factory).get(HowToPlayDialogViewModel::class.java)
        }

        // Installs a module binding the saved-state handle and the view model, then resolves the view model from it
        fun Scope.withSavedState(handle: SavedStateHandle): ViewModelFactory? {
            val module = BindingsModule()
            module.bind(SavedStateHandle::class.java).toInstance(handle)
            module.bind(ViewModelFactory::class.java)
                .withName("ViewModelSavedState")
                .to(HowToPlayDialogViewModel::class.java)
            // State is served by SaveStateProvider, which wraps the handle bound just above in a
            // SavedStateHandleState.
            module.bind(State::class.java).toProvider(SaveStateProvider::class.java)
            // The bindings go into this same scope, so the lookup on the next line can see them.
            installModules(module)
            return getInstance(ViewModelFactory::class.java, "ViewModelSavedState")
        }
    }
}
