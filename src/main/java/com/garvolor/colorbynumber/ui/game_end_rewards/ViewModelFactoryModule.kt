package com.garvolor.colorbynumber.ui.game_end_rewards

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.garvolor.colorbynumber.domain.interactor.game_end_rewards.GameEndRewardsFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.game_end_rewards.GameEndRewardsFragmentInteractor
import interactor.AnalyticsInteractor
import interactor.IGameEndRewardsFragmentInteractor
import interactor.IGameEndRewardsFragmentInteractorDi
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.common.mvvm.base.interactor.State
import toothpick.Scope
import toothpick.config.Module
import util.HashUtils
import viewmodel.IViewModelFactory

class ViewModelFactoryModule : Module() {

    init {
        // Singleton, so every consumer in this scope shares one interactor instance.
        bind(IGameEndRewardsFragmentInteractorDi::class.java)
            .to(GameEndRewardsFragmentInteractor::class.java)
            .singleton()

        // Resolves through ViewModelInteractorProvider, which returns the singleton bound above.
        // providesSingleton keeps the first result for later requests.
        bind(IGameEndRewardsFragmentInteractor::class.java)
            .toProvider(ViewModelInteractorProvider::class.java)
            .providesSingleton()

        bind(AnalyticsInteractor::class.java)
            .to(GameEndRewardsFragmentAnalyticsInteractor::class.java)
            .singleton()


        // Named binding: lookups must pass "ViewModelFactory", because an unnamed request does not
        // match it.
        bind(IViewModelFactory::class.java).withName("ViewModelFactory")
            .toProvider(ViewModelFactoryProvider::class.java)
            .providesSingleton()
    }

    /**
     * Needs a SavedStateHandle binding in the requesting scope. withSavedState installs one.
     */
    class SaveStateProvider @Inject constructor(
        val handle: SavedStateHandle
    ) : Provider<State> {
        override fun get(): State = HandleState(this)
    }

    class ViewModelInteractorProvider @Inject constructor(
        val fragmentInteractorDi: IGameEndRewardsFragmentInteractorDi
    ) : Provider<IGameEndRewardsFragmentInteractorDi> {
        /**
         * Returns the injected instance unchanged, so every call yields the same object.
         */
        override fun get() = fragmentInteractorDi
    }

    class ViewModelFactoryProvider @Inject constructor(
        val scope: Scope,
        val defaultSavedState: Bundle,
        val registryOwner: SavedStateRegistryOwner,
        val storeOwner: ViewModelStoreOwner
    ) : Provider<IViewModelFactory> {

        // Installs a module that provides the view model factory bound to the given saved state handle.
        fun Scope.withSavedState(
            handle: SavedStateHandle
        ): IViewModelFactory? {
            val module = HashUtils.newModule(this, "<this>", handle, "handle")
            HashUtils.bindClassAndProvider(
                HashUtils.bindInstanceNamed(
                    module, SavedStateHandle::class.java, handle,
                    IViewModelFactory::class.java, "ViewModelSavedState"
                ),
                GameEndRewardsFragmentViewModel::class.java, module,
                State::class.java, SaveStateProvider::class.java
            )
            // Must come before the lookup below, since the "ViewModelSavedState" binding exists
            // only once this module is installed.
            installModules(module)
            return getInstance(IViewModelFactory::class.java, "ViewModelSavedState")
        }

        override fun get(): IViewModelFactory {
            val watcher = RouterWatcher(this, registryOwner, defaultSavedState)
            // ViewModelProvider reuses a view model already in storeOwner's store, so the watcher
            // is consulted only when none exists yet.
            return ViewModelProvider(storeOwner, watcher).get(GameEndRewardsFragmentViewModel::class.java)
        }
    }
}
