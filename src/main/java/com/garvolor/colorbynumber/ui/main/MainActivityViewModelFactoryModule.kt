/*
 * Declares the Toothpick bindings that produce MainActivityViewModel. The interactor is bound as a
 * singleton. The view model is reached in two ways: the "ViewModelFactory" binding goes through
 * ViewModelProvider, so it survives as long as the activity's ViewModelStore. withSavedState
 * instead installs a SavedStateHandle, a State provider and a "ViewModelSavedState" binding into a
 * scope, and MainActivityViewModel__Factory then reads State from that scope.
 */
package com.garvolor.colorbynumber.ui.main

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import com.garvolor.colorbynumber.domain.interactor.main.MainActivityInteractor
import com.garvolor.colorbynumber.domain.interactor.main.MainActivityInteractor2
import com.garvolor.colorbynumber.domain.interactor.main.MainActivityInteractorDi
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.common.mvvm.base.view_model.BindingsModule
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState
import toothpick.Scope
import toothpick.config.Module

class MainActivityViewModelFactoryModule : Module() {

    class MainActivityViewModelInteractorProvider @Inject constructor(
        val mainActivityInteractorDi: MainActivityInteractorDi
    ) : Provider<MainActivityInteractorDi> {

        override fun get(): MainActivityInteractorDi {
            // Hands back the instance it was constructed with, so every get() returns the same
            // object.
            return mainActivityInteractorDi
        }
    }

    class MainActivityViewModelFactoryProvider @Inject constructor(
        val scope: Scope,
        val defaultSavedState: Bundle
    ) : Provider<ObserveStartupState> {

        override fun get(): ObserveStartupState {
            // MainActivity has to be bound in this scope before get() is called.
            val activity = scope.getInstance(MainActivity::class.java)
            val factory = CoroutineScopeViewModelFactory(this, activity, defaultSavedState)
            // ViewModelProvider returns the MainActivityViewModel already stored for this activity
            // if one exists. Only when none is stored does it call the factory, which receives
            // this provider and the default Bundle.
            return ViewModelProvider(activity, factory).get(MainActivityViewModel::class.java)
        }

        // Installs the saved-state bindings into the scope and resolves the named view model from it.
        fun Scope.withSavedState(handle: SavedStateHandle): ObserveStartupState? {
            val m = BindingsModule().apply {
                bind(SavedStateHandle::class.java).toInstance(handle)

                bind(ObserveStartupState::class.java)
                    .withName("ViewModelSavedState")
                    .to(MainActivityViewModel::class.java)

                // Any State lookup in this scope goes through SaveStateProvider. That provider
                // wraps the handle bound above in a SavedStateHandleState.
                bind(State::class.java)
                    .toProvider(SaveStateProvider::class.java)
            }
            // Installing has to come before the lookup. The named binding and the State binding
            // that MainActivityViewModel__Factory needs do not exist until this call.
            installModules(m)
            return getInstance(ObserveStartupState::class.java, "ViewModelSavedState")
        }
    }

    class SaveStateProvider @Inject constructor(
        val handle: SavedStateHandle
    ) : Provider<State<MainActivityArgs>> {

        override fun get(): State<MainActivityArgs> {
            return SavedStateHandleState(handle)
        }
    }

    init {
        // One MainActivityInteractor is created and shared by every request for
        // MainActivityInteractorDi.
        bind(MainActivityInteractorDi::class.java).to(MainActivityInteractor::class.java).singleton()

        // MainActivityInteractor2 requests are answered by a provider that returns the
        // MainActivityInteractorDi singleton. providesSingleton keeps the first object it returns.
        bind(MainActivityInteractor2::class.java)
            .toProvider(MainActivityViewModelInteractorProvider::class.java)
            .providesSingleton()

        // The name "ViewModelFactory" keeps this binding apart from the "ViewModelSavedState"
        // binding added by withSavedState. providesSingleton caches the view model returned by the
        // first get().
        bind(ObserveStartupState::class.java)
            .withName("ViewModelFactory")
            .toProvider(MainActivityViewModelFactoryProvider::class.java)
            .providesSingleton()
    }
}
