package com.garvolor.colorbynumber.ui.dialogs.info_system_popup

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.garvolor.colorbynumber.domain.interactor.dialogs.IInfoSystemPopupDialogInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.IInfoSystemPopupDialogInteractorDi
import com.garvolor.colorbynumber.domain.interactor.dialogs.InfoSystemPopupDialogInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.InfoSystemPopupDialogState
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState
import com.garvolor.colorbynumber.domain.interactor.dialogs.IInfoSystemPopupDialogRouter
import com.garvolor.colorbynumber.ui.dialogs.info_system_popup.IInfoSystemPopupDialogViewModel as InfoSystemPopupContract
import toothpick.Scope
import toothpick.config.Module
import javax.inject.Inject
import javax.inject.Provider

/**
 * Toothpick bindings for the info system popup dialog: the interactor and the view model factory,
 * which creates [InfoSystemPopupDialogViewModel] with a [SavedStateHandle], and its router.
 */
class ViewModelFactoryModule : Module() {
    init {
        // Bind no scope, provide singleton
        bind(IInfoSystemPopupDialogInteractorDi::class.java).to(InfoSystemPopupDialogInteractor::class.java).singleton()

        // Bind no scope, provide custom singleton
        bind(IInfoSystemPopupDialogInteractor::class.java).toProvider(ViewModelInteractorProvider::class.java).providesSingleton()

        // Bind and provide custom singleton
        bind(InfoSystemPopupContract::class.java)
                .withName("ViewModelFactory")
                .toProvider(ViewModelFactoryProvider::class.java)
                .providesSingleton()

        bind(IInfoSystemPopupDialogRouter::class.java).toProvider(InfoSystemPopupDialogRouterProvider::class.java)
    }

    /** Provides the bound [IInfoSystemPopupDialogInteractorDi] instance as the interactor */
    class ViewModelInteractorProvider @Inject constructor(
            val infoSystemPopupDialogInteractorDi: IInfoSystemPopupDialogInteractorDi): Provider<IInfoSystemPopupDialogInteractorDi> {

        /**
         * Always returns the instance injected here, so any sharing comes from the singleton
         * binding of IInfoSystemPopupDialogInteractorDi.
         */
        override fun get(): IInfoSystemPopupDialogInteractorDi = infoSystemPopupDialogInteractorDi
    }

    /**
     * Provides the view model from the [storeOwner]'s [ViewModelProvider], created through a
     * saved state factory that resolves it via [withSavedState].
     */
    class ViewModelFactoryProvider @Inject constructor (
            val scope: Scope,
            val defaultSavedState: Bundle,
            val registryOwner: SavedStateRegistryOwner,
            val storeOwner: ViewModelStoreOwner)

        : Provider<InfoSystemPopupContract> {

        @Suppress("UNCHECKED_CAST")
        override fun get(): InfoSystemPopupContract {
            // create runs only when storeOwner holds no InfoSystemPopupDialogViewModel yet. The
            // handle it receives is restored from registryOwner, with defaultSavedState as the
            // defaults.
            val viewModelFactory = object : AbstractSavedStateViewModelFactory(registryOwner, defaultSavedState) {
                override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                        scope.withSavedState(handle) as T
            }

            // The ViewModelProvider keeps the result in storeOwner's ViewModelStore, keyed by
            // class. Later calls return the stored view model.
            return ViewModelProvider(storeOwner, viewModelFactory)
                    .get(InfoSystemPopupDialogViewModel::class.java)
        }

        /** Binds the handle and the view model into this scope, then resolves the view model */
        fun Scope.withSavedState(handle: SavedStateHandle): InfoSystemPopupContract? {
            // The module is installed into this scope, so SaveStateProvider and the view model
            // resolve against this handle.
            val module = Module()
            module.bind(SavedStateHandle::class.java).toInstance(handle)
            module.bind(InfoSystemPopupContract::class.java)
                    .withName("ViewModelSavedState")
                    .to(InfoSystemPopupDialogViewModel::class.java)
            // State is bound raw. The view model factory casts it back to
            // State<InfoSystemPopupDialogState>.
            module.bind(State::class.java).toProvider(SaveStateProvider::class.java)
            installModules(module)
            // The name must match the withName above. It is separate from the "ViewModelFactory"
            // binding, which resolves through this provider.
            return getInstance(InfoSystemPopupContract::class.java, "ViewModelSavedState")
        }
    }

    /**
     * Provides the [State] for [InfoSystemPopupDialogViewModel] when given the required, injected [SavedStateHandle]
     */
    class SaveStateProvider @Inject constructor(val handle: SavedStateHandle): Provider<State<InfoSystemPopupDialogState>> {
        /**
         * Each call wraps the same handle in a new State.
         */
        override fun get(): State<InfoSystemPopupDialogState> = SavedStateHandleState(handle)
    }
}
