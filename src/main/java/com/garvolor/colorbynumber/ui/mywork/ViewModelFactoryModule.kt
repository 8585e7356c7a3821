package com.garvolor.colorbynumber.ui.mywork

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.garvolor.colorbynumber.domain.interactor.my_work.IMyWorkFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.my_work.IMyWorkFragmentInteractorDi
import com.garvolor.colorbynumber.domain.interactor.my_work.MyWorkFragmentInteractor
import com.garvolor.common.mvvm.base.view_model.ScopeModule
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.common.mvvm.base.interactor.State
import toothpick.Scope
import toothpick.config.Module
import viewmodel.ViewModelFactory

class ViewModelFactoryModule: Module() {
    /**
     * The injected IMyWorkFragmentInteractorDi is singleton-bound, so IMyWorkFragmentInteractor
     * and IMyWorkFragmentInteractorDi both resolve to one MyWorkFragmentInteractor.
     */
    class ViewModelInteractorProvider @Inject constructor(
        val myWorkFragmentInteractorDi: IMyWorkFragmentInteractorDi,
    ): Provider<IMyWorkFragmentInteractorDi> {
        override fun get() = myWorkFragmentInteractorDi
    }

    class ViewModelFactoryProvider @Inject constructor(
        val scope: Scope,
        val defaultSavedState: Bundle,
        val registryOwner: SavedStateRegistryOwner,
        val storeOwner: ViewModelStoreOwner
    ): Provider<ViewModelFactory> {
        /**
         * providesSingleton on the binding means this runs once per scope. ViewModelProvider
         * reuses the view model already in storeOwner's store, so create below, and the module
         * install, runs only when that store holds none.
         */
        override fun get(): ViewModelFactory {
            val handle = RouterWatcher(this, registryOwner, defaultSavedState)
            val vmProvider = ViewModelProvider(storeOwner, handle)
            return vmProvider.get(MyWorkFragmentViewModel::class.java)
        }

        // Installs the saved state handle into this scope and resolves the view model bound to it.
        fun Scope.withSavedState(handle: SavedStateHandle): ViewModelFactory? {
            val module = ScopeModule().apply {
                bind(SavedStateHandle::class.java).toInstance(handle)
                // This name differs from "ViewModelFactory", whose provider is what leads here, so
                // resolving it does not loop back through that provider.
                bind(ViewModelFactory::class.java)
                    .withName("ViewModelSavedState")
                    .to(MyWorkFragmentViewModel::class.java)
                    .singleton()
                // State is bound here rather than in init, because its provider needs the
                // SavedStateHandle that exists only once create runs.
                bind(State::class.java)
                    .toProvider(SaveStateProvider::class.java)
                    .singleton()
            }
            // Must come before getInstance so the handle and State bindings exist when the view
            // model is built.
            installModules(module)
            return getInstance(ViewModelFactory::class.java, "ViewModelSavedState")
        }
    }

    class RouterWatcher(
        val provider: ViewModelFactoryProvider,
        registryOwner: SavedStateRegistryOwner,
        defaultArgs: Bundle?
    ): AbstractSavedStateViewModelFactory(registryOwner, defaultArgs) {
        /**
         * The key and modelClass are ignored: whatever class is asked for, the scope's
         * MyWorkFragmentViewModel is returned.
         */
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
            val object_ = with(provider) { scope.withSavedState(handle) }
            return object_ as T
        }
    }

    class SaveStateProvider @Inject constructor(
        val handle: SavedStateHandle
    ): Provider<State> {
        override fun get(): State {
            return SavedStateHandleState(this)
        }
    }

    init {
        bind(IMyWorkFragmentInteractorDi::class.java)
            .to(MyWorkFragmentInteractor::class.java).singleton()

        bind(IMyWorkFragmentInteractor::class.java)
            .toProvider(ViewModelInteractorProvider::class.java)
            .providesSingleton()

        bind(ViewModelFactory::class.java)
            .withName("ViewModelFactory")
            .toProvider(ViewModelFactoryProvider::class.java)
            .providesSingleton()
    }
}
