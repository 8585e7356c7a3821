/*
 * Configures the Toothpick module for the game end screen, together with the providers it uses.
 * The interactor is bound once as a singleton under its DI interface, and
 * ViewModelInteractorProvider hands that same object out as both the interactor and the actions.
 * The view model is reached through the QUALIFIER-named binding: ViewModelFactoryProvider asks the
 * AndroidX ViewModelProvider for it. Only when the store holds none does the factory install a
 * module with the SavedStateHandle, a named view model binding and a State provider, and then
 * resolve the view model. So the handle exists before State, and State exists before the view
 * model is constructed.
 */
package com.garvolor.colorbynumber.ui.gameend

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.garvolor.colorbynumber.domain.interactor.gameend.GameEndFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.gameend.GameEndFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.gameend.IGameEndFragmentActions
import com.garvolor.colorbynumber.domain.interactor.gameend.IGameEndFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.gameend.IGameEndFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.gameend.IGameEndFragmentInteractorDi
import com.garvolor.colorbynumber.domain.interactor.gameend.IGameEndFragmentRouter
import com.garvolor.colorbynumber.domain.interactor.gameend.IGameEndFragmentState
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.CompletedImageMaker
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.GrayscaleImageMaker
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.ICompletedImageMakerUi
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.IGrayscaleImageMakerUi
import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState
import com.garvolor.common.mvvm.base.interactor.State
import javax.inject.Inject
import javax.inject.Provider
import toothpick.Scope
import toothpick.config.Module

/**
 * Bindings for the game end screen: the interactor, its actions and router, analytics, the
 * picture makers and the named view model factory.
 */
class ViewModelFactoryModule : Module() {
    init {
        // singleton() keeps one GameEndFragmentInteractor per scope, so the interactor and actions
        // bindings below reach the same object.
        bind(IGameEndFragmentInteractorDi::class.java).to(GameEndFragmentInteractor::class.java).singleton()
        // providesSingleton keeps the first result of this provider. The actions binding has no
        // such flag, but its provider still returns the same singleton interactor.
        bind(IGameEndFragmentInteractor::class.java)
            .toProvider(ViewModelInteractorProvider::class.java)
            .providesSingleton()
        bind(IGameEndFragmentActions::class.java).toProvider(ViewModelInteractorProvider::class.java)
        bind(IGameEndFragmentRouter::class.java).toProvider(GameEndFragmentRouterProvider::class.java)

        bind(IGameEndFragmentAnalyticsInteractor::class.java).to(GameEndFragmentAnalyticsInteractor::class.java).singleton()
        // The picture makers the view model draws with, one pair per screen.
        bind(IGrayscaleImageMakerUi::class.java).to(GrayscaleImageMaker::class.java).singleton()
        bind(ICompletedImageMakerUi::class.java).to(CompletedImageMaker::class.java).singleton()

        // This binding is reachable only with the QUALIFIER name. An unnamed lookup does not use
        // it.
        bind(IGameEndFragmentViewModel::class.java)
            .withName(ViewModelFactoryProvider.QUALIFIER)
            .toProvider(ViewModelFactoryProvider::class.java)
            .providesSingleton()
    }

    class ViewModelInteractorProvider @Inject constructor(
        private val interactor: IGameEndFragmentInteractorDi
    ) : Provider<IGameEndFragmentInteractorDi> {
        /**
         * Returns the injected interactor itself and does not wrap or copy it.
         */
        override fun get(): IGameEndFragmentInteractorDi = interactor
    }

    class ViewModelFactoryProvider @Inject constructor(
        private val scope: Scope,
        private val defaultSavedState: Bundle,
        private val registryOwner: SavedStateRegistryOwner,
        private val storeOwner: ViewModelStoreOwner
    ) : Provider<IGameEndFragmentViewModel> {
        override fun get(): IGameEndFragmentViewModel {
            // The base factory creates a SavedStateHandle tied to registryOwner's registry under
            // the view model key. It seeds that handle from defaultSavedState when nothing was
            // saved, and then passes it to create.
            val factory = object : AbstractSavedStateViewModelFactory(registryOwner, defaultSavedState) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                    scope.withSavedState(handle) as T
            }
            // ViewModelProvider keys the instance by GameEndFragmentViewModel's class name in
            // storeOwner's store. A repeated get while the store lives returns the existing view
            // model, and create is not called again.
            return ViewModelProvider(storeOwner, factory).get(GameEndFragmentViewModel::class.java)
        }

        // Binds the given handle and the view model in this scope, then returns the view model from it
        fun Scope.withSavedState(handle: SavedStateHandle): IGameEndFragmentViewModel? {
            // The module binds this call's handle, so the State lookup made while building the
            // view model wraps exactly the handle that the factory passed in.
            val newModule = Module().apply {
                bind(SavedStateHandle::class.java).toInstance(handle)
                // The named binding has no singleton flag, so the lookup below runs
                // GameEndFragmentViewModel__Factory and builds a new view model. Keeping that
                // instance is left to the ViewModelStore.
                bind(IGameEndFragmentViewModel::class.java)
                    .withName("ViewModelSavedState")
                    .to(GameEndFragmentViewModel::class.java)

                // State is bound by raw class to SaveStateProvider, which the State lookup in
                // GameEndFragmentViewModel__Factory resolves through.
                bind(State::class.java).toProvider(SaveStateProvider::class.java)
            }
            // Installation must come before the lookup, or the named view model binding and the
            // SavedStateHandle would not exist in the scope.
            this.installModules(newModule)
            return this.getInstance(IGameEndFragmentViewModel::class.java, "ViewModelSavedState")
        }

        companion object {
            /**
             * The name callers must pass to getInstance to reach the view model built by this
             * provider.
             */
            const val QUALIFIER = "ViewModelFactory"
        }
    }

    /**
     * Wraps the SavedStateHandle in scope in a State for the view model and the interactor.
     */
    class SaveStateProvider @Inject constructor(
        val savedStateHandle: SavedStateHandle
    ) : Provider<State<IGameEndFragmentState>> {
        /**
         * Each call returns a new SavedStateHandleState around the same injected handle.
         */
        override fun get(): State<IGameEndFragmentState> = SavedStateHandleState(savedStateHandle)
    }
}
