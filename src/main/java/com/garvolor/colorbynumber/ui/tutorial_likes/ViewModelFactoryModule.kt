/*
 * Configures Toothpick for the tutorial likes screen: the fragment interactor, the analytics
 * interactor and the coroutine launcher are singletons, the screen interactor is the fragment
 * interactor under another type, and a named ScreenViewModel comes from ViewModelFactoryProvider.
 * That provider asks ViewModelProvider for the view model. Only when the store owner holds none
 * does create run, which installs a module binding the new SavedStateHandle and resolves the view
 * model through it. The Bundle, registry owner and store owner must already be bound in the scope.
 */
package com.garvolor.colorbynumber.ui.tutorial_likes

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.garvolor.colorbynumber.domain.interactor.tutorial_likes.TutorialLikesFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.tutorial_likes.TutorialLikesFragmentInteractor
import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher
import com.garvolor.colorbynumber.domain.interactor.tutorial_likes.ITutorialLikesFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.tutorial_likes.ITutorialLikesFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.tutorial_likes.TutorialLikesScreenInteractor
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import javax.inject.Provider
import toothpick.Scope
import toothpick.config.Module
import com.garvolor.colorbynumber.ui.tutorial_likes.TutorialLikesViewModelContract as ScreenViewModel

class ViewModelFactoryModule : Module() {

    class ViewModelInteractorProvider @Inject constructor(
        val fragmentInteractorDi: ITutorialLikesFragmentInteractor
    ) : Provider<ITutorialLikesFragmentInteractor> {
        /**
         * Returns the injected instance as is, so the screen interactor and the fragment
         * interactor are one object.
         */
        override fun get(): ITutorialLikesFragmentInteractor = fragmentInteractorDi
    }

    class SaveStateProvider @Inject constructor(
        val handle: SavedStateHandle
    ) : Provider<State<Any?>> {
        /**
         * Each get builds a new State over the same handle.
         */
        override fun get(): State<Any?> = SavedStateHandleState(handle)
    }

    class ViewModelFactoryProvider @Inject constructor(
        val scope: Scope,
        val defaultSavedState: Bundle,
        val registryOwner: SavedStateRegistryOwner,
        val storeOwner: ViewModelStoreOwner
    ) : Provider<ScreenViewModel> {

        /**
         * Each call builds a new factory, but ViewModelProvider reuses a view model that
         * storeOwner already holds, so create runs only when none exists yet.
         */
        override fun get(): ScreenViewModel {
            val viewModelFactory = object : AbstractSavedStateViewModelFactory(registryOwner, defaultSavedState) {
                // The cast is unchecked because T is erased; the resolved instance is a
                // TutorialLikesFragmentViewModel, which matches the class requested at the return.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                    scope.withSavedState(handle) as T
            }
            return ViewModelProvider(storeOwner, viewModelFactory)[TutorialLikesFragmentViewModel::class.java]
        }

        // Installs a module that binds the given handle, then resolves the view model through it.
        fun Scope.withSavedState(handle: SavedStateHandle): ScreenViewModel? {
            Module().apply {
                // SaveStateProvider reads this handle when State is requested.
                bind(SavedStateHandle::class.java).toInstance(handle)
                bind(ScreenViewModel::class.java).withName("ViewModelSavedState").to(
                    TutorialLikesFragmentViewModel::class.java
                )
                bind(State::class.java).toProvider(SaveStateProvider::class.java)
            }.also { installModules(it) }
            // The name must match the binding above, and it differs from the ViewModelFactory
            // name, so this lookup does not loop back into ViewModelFactoryProvider.
            return getInstance(ScreenViewModel::class.java, "ViewModelSavedState")
        }
    }

    init {
        bind(SingleJobCoroutineLauncher::class.java).singleton()
        bind(ITutorialLikesFragmentInteractor::class.java).to(TutorialLikesFragmentInteractor::class.java)
            .singleton()
        bind(TutorialLikesScreenInteractor::class.java).toProvider(ViewModelInteractorProvider::class.java)
            .providesSingleton()
        bind(ITutorialLikesFragmentAnalyticsInteractor::class.java).to(
            TutorialLikesFragmentAnalyticsInteractor::class.java
        ).singleton()
        // providesSingleton keeps the first view model that get returns and hands it to later
        // lookups in the scope.
        bind(ScreenViewModel::class.java).withName("ViewModelFactory")
            .toProvider(ViewModelFactoryProvider::class.java).providesSingleton()
    }
}
