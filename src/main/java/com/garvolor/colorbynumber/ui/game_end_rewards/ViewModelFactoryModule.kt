/*
 * Sets up the Toothpick bindings for the game end rewards screen and supplies the providers that
 * create its view model through the AndroidX saved state machinery. One singleton interactor is
 * exposed under both its interactor and its actions interfaces through
 * ViewModelInteractorProvider. The named view model binding runs ViewModelFactoryProvider. Its
 * factory installs a per-handle module into the scope and then resolves the concrete view model,
 * so the SavedStateHandle and State bindings exist only after that install.
 */
package com.garvolor.colorbynumber.ui.game_end_rewards

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.garvolor.colorbynumber.domain.interactor.game_end_rewards.GameEndRewardsFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.game_end_rewards.GameEndRewardsFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.game_end_rewards.IGameEndRewardsFragmentActions
import com.garvolor.colorbynumber.domain.interactor.game_end_rewards.IGameEndRewardsFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.game_end_rewards.IGameEndRewardsFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.game_end_rewards.IGameEndRewardsFragmentInteractorDi
import com.garvolor.colorbynumber.domain.interactor.game_end_rewards.IGameEndRewardsFragmentRouter
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState
import com.garvolor.common.mvvm.base.interactor.State
import toothpick.Scope
import toothpick.config.Module

class ViewModelFactoryModule : Module() {

    init {
        bind(IGameEndRewardsFragmentInteractorDi::class.java)
            .to(GameEndRewardsFragmentInteractor::class.java)
            .singleton()

        // providesSingleton caches this provider's result, while the actions binding below has no
        // such flag. Both still yield the singleton interactor, because the provider only returns
        // the instance injected into it.
        bind(IGameEndRewardsFragmentInteractor::class.java)
            .toProvider(ViewModelInteractorProvider::class.java)
            .providesSingleton()

        bind(IGameEndRewardsFragmentActions::class.java)
            .toProvider(ViewModelInteractorProvider::class.java)

        bind(IGameEndRewardsFragmentRouter::class.java)
            .toProvider(GameEndRewardsFragmentRouterProvider::class.java)

        bind(IGameEndRewardsFragmentAnalyticsInteractor::class.java)
            .to(GameEndRewardsFragmentAnalyticsInteractor::class.java)
            .singleton()


        // Resolving this binding requires the name ViewModelFactory. providesSingleton keeps the
        // first view model returned by get for later lookups in this scope.
        bind(IGameEndRewardsFragmentViewModel::class.java).withName("ViewModelFactory")
            .toProvider(ViewModelFactoryProvider::class.java)
            .providesSingleton()
    }

    class SaveStateProvider @Inject constructor(
        val handle: SavedStateHandle
    ) : Provider<State<*>> {
        /**
         * Creates a fresh wrapper on each call around the handle injected into this provider.
         */
        override fun get(): State<*> = SavedStateHandleState<Any?>(handle)
    }

    class ViewModelInteractorProvider @Inject constructor(
        val fragmentInteractorDi: IGameEndRewardsFragmentInteractorDi
    ) : Provider<IGameEndRewardsFragmentInteractorDi> {
        override fun get() = fragmentInteractorDi
    }

    class ViewModelFactoryProvider @Inject constructor(
        val scope: Scope,
        val defaultSavedState: Bundle,
        val registryOwner: SavedStateRegistryOwner,
        val storeOwner: ViewModelStoreOwner
    ) : Provider<IGameEndRewardsFragmentViewModel> {

        // Installs a module that provides the view model factory bound to the given saved state handle.
        fun Scope.withSavedState(
            handle: SavedStateHandle
        ): IGameEndRewardsFragmentViewModel? {
            // A new module is built on each call to carry the handle that
            // AbstractSavedStateViewModelFactory passes to create.
            val module = Module()
            module.bind(SavedStateHandle::class.java).toInstance(handle)
            module.bind(IGameEndRewardsFragmentViewModel::class.java).withName("ViewModelSavedState")
                .to(GameEndRewardsFragmentViewModel::class.java)
            module.bind(State::class.java).toProvider(SaveStateProvider::class.java)
            // Installation must come before the lookup below, because the named
            // ViewModelSavedState binding and the handle binding exist only once this module is in
            // the scope.
            installModules(module)
            return getInstance(IGameEndRewardsFragmentViewModel::class.java, "ViewModelSavedState")
        }

        override fun get(): IGameEndRewardsFragmentViewModel {
            // registryOwner restores any saved state for the view model, and defaultSavedState
            // seeds the handle when nothing has been saved yet.
            val factory = object : AbstractSavedStateViewModelFactory(registryOwner, defaultSavedState) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                    scope.withSavedState(handle) as T
            }
            // ViewModelProvider reuses a view model already in storeOwner's store, so the factory
            // is consulted only when none exists yet.
            return ViewModelProvider(storeOwner, factory).get(GameEndRewardsFragmentViewModel::class.java)
        }
    }
}
