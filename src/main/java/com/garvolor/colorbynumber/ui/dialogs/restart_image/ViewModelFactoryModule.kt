package com.garvolor.colorbynumber.ui.dialogs.restart_image

import android.os.Bundle
import androidx.savedstate.SavedStateRegistryOwner
import com.garvolor.common.mvvm.base.interactor.State
import restartimage.IRestartImageDialogInteractor
import restartimage.IRestartImageDialogInteractorDi
import restartimage.IRestartImageDialogViewModel
import toothpick.Scope
import toothpick.config.Module
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import util.HashUtils
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactoryModule : Module() {
    init {

        // One RestartImageFragmentInteractor per scope. The provider below hands back this same
        // instance, so both interfaces share it.
        bind(IRestartImageDialogInteractorDi::class.java)
            .to(RestartImageFragmentInteractor::class.java)
            .singleton()

        // providesSingleton caches the provider's result, so get() runs at most once per scope.
        bind(IRestartImageDialogInteractor::class.java)
            .toProvider(ViewModelInteractorProvider::class.java)
            .providesSingleton()

        // Consumers must ask for the name "ViewModelFactory"; an unnamed lookup of
        // IRestartImageDialogViewModel does not hit this binding.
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
            // ViewModelProvider returns the RestartImageDialogViewModel already held by storeOwner
            // if there is one, so it survives configuration changes.
            return ViewModelProvider(
                    storeOwner,
                    RouterWatcher(
                            this,
                            registryOwner,
                            defaultSavedState
                    )).get(RestartImageDialogViewModel::class.java)
        }

        // Installs a module built around the handle and resolves the view model bound as "ViewModelSavedState"
        fun Scope.withSavedState(handle: SavedStateHandle): IRestartImageDialogViewModel? {
            val module = HashUtils.newBindingsModule(this, "<this>", handle, "handle")
            HashUtils.bindViewModelState(
                    HashUtils.bindNamedInstance(module, SavedStateHandle::class.java, handle, IRestartImageDialogViewModel::class.java, "ViewModelSavedState"),
                    RestartImageDialogViewModel::class.java,
                    module,
                    State::class.java,
                    SaveStateProvider::class.java
            )
            // The module must be installed before the lookup below, or the "ViewModelSavedState"
            // binding would not exist yet.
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
    ) : Provider<State> {
        override fun get(): State {
            // Each call wraps this provider in a new SavedHandleState.
            return SavedHandleState(this)
        }
    }
}
