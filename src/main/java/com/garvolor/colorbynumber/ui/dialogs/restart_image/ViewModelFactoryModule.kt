/*
 * Configures the Toothpick bindings for the restart-image dialog and turns a SavedStateHandle into
 * its view model. The interactor is bound once as a singleton and handed out again under
 * IRestartImageDialogInteractor through ViewModelInteractorProvider. The named "ViewModelFactory"
 * binding runs ViewModelFactoryProvider, which goes through the AndroidX ViewModelProvider. When
 * the store has no view model yet, the saved-state factory calls withSavedState, which builds the
 * view model from the scope using bindings made around the handle.
 */
package com.garvolor.colorbynumber.ui.dialogs.restart_image

import android.os.Bundle
import androidx.savedstate.SavedStateRegistryOwner
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.domain.interactor.dialogs.IRestartImageDialogInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.IRestartImageDialogInteractorDi
import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState
import com.garvolor.common.mvvm.base.view_model.BindingsModule
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import toothpick.Scope
import toothpick.config.Module
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactoryModule : Module() {
    init {

        bind(IRestartImageDialogInteractorDi::class.java)
            .to(RestartImageFragmentInteractor::class.java)
            .singleton()

        // The provider returns the Di instance bound above, so both interface lookups yield one
        // RestartImageFragmentInteractor, and providesSingleton caches that result.
        bind(IRestartImageDialogInteractor::class.java)
            .toProvider(ViewModelInteractorProvider::class.java)
            .providesSingleton()

        bind(IRestartImageDialogViewModel::class.java)
            .withName("ViewModelFactory")
            .toProvider(ViewModelFactoryProvider::class.java)
            .providesSingleton()
    }

    class ViewModelFactoryProvider @Inject constructor(
            val scope: Scope,
            private val defaultSavedState: Bundle,
            private val registryOwner: SavedStateRegistryOwner,
            private val storeOwner: ViewModelStoreOwner
    ) : Provider<IRestartImageDialogViewModel> {
        override fun get(): IRestartImageDialogViewModel {
            // The factory gets a SavedStateHandle filled from the state that registryOwner
            // restored, falling back to defaultSavedState, and builds the view model through the
            // scope rather than a constructor.
            val factory = object : AbstractSavedStateViewModelFactory(registryOwner, defaultSavedState) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                    scope.withSavedState(handle) as T
            }
            // ViewModelProvider caches by class in storeOwner's store, so create and the module
            // install run only when no RestartImageDialogViewModel is stored yet. Later calls
            // return the stored instance.
            return ViewModelProvider(storeOwner, factory).get(RestartImageDialogViewModel::class.java)
        }

        // Installs a module built around the handle and resolves the view model bound as "ViewModelSavedState"
        fun Scope.withSavedState(handle: SavedStateHandle): IRestartImageDialogViewModel? {
            val module = BindingsModule()
            module.bind(SavedStateHandle::class.java).toInstance(handle)
            module.bind(IRestartImageDialogViewModel::class.java).withName("ViewModelSavedState").to(RestartImageDialogViewModel::class.java)
            // State is resolved through SaveStateProvider, which takes its handle from the
            // SavedStateHandle bound in this same module.
            module.bind(State::class.java).toProvider(SaveStateProvider::class.java)
            // Installing adds these bindings to the injected scope, so they stay after this call
            // and are seen by later lookups in it.
            installModules(module)
            return getInstance(IRestartImageDialogViewModel::class.java, "ViewModelSavedState")
        }
    }



    class ViewModelInteractorProvider @Inject constructor(
        private val restartImageDialogInteractorDi: IRestartImageDialogInteractorDi
    ) : Provider<IRestartImageDialogInteractorDi> {
        override fun get(): IRestartImageDialogInteractorDi {
            return restartImageDialogInteractorDi
        }
    }

    class SaveStateProvider @Inject constructor(
            val handle: SavedStateHandle
    ) : Provider<State<Any?>> {
        override fun get(): State<Any?> {
            // Each call wraps the handle in a new SavedStateHandleState.
            return SavedStateHandleState(handle)
        }
    }
}
