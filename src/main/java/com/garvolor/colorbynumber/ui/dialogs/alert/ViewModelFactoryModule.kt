package com.garvolor.colorbynumber.ui.dialogs.alert

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import com.garvolor.colorbynumber.domain.interactor.dialogs.AlertDialogInteractor

import alert.Initializable

import com.garvolor.colorbynumber.domain.interactor.dialogs.IAlertDialogInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.IAlertDialogInteractorDi

import javax.inject.Inject
import javax.inject.Provider

import com.garvolor.common.mvvm.base.interactor.State

import toothpick.Scope
import toothpick.config.Module

import utils.HashUtils

/**
 * Toothpick module for the alert dialog; each binding below is resolved from the scope this module
 * is installed in.
 */
class ViewModelFactoryModule : Module() {
    init {
        // One AlertDialogInteractor is shared by every IAlertDialogInteractorDi lookup in the
        // scope.
        bind(IAlertDialogInteractorDi::class.java).to(AlertDialogInteractor::class.java).singleton()
        // providesSingleton caches the first value from get(), so the provider runs once per
        // scope.
        bind(AlertDialogInteractor2::class.java).toProvider(ViewModelInteractorProvider::class.java).providesSingleton()
        // Named binding: only lookups that pass "ViewModelFactory" match it, not plain
        // Initializable lookups.
        bind(Initializable::class.java).withName("ViewModelFactory").toProvider(ViewModelFactoryProvider::class.java).providesSingleton()
    }

    class ViewModelInteractorProvider @Inject constructor(
        val alertDialogInteractorDi: IAlertDialogInteractorDi
    ) : Provider<IAlertDialogInteractorDi> {
        override fun get(): IAlertDialogInteractorDi = alertDialogInteractorDi
    }

    class ViewModelFactoryProvider @Inject constructor(
        val scope: Scope,
        val defaultSavedState: Bundle,
        val registryOwner: SavedStateRegistryOwner,
        val storeOwner: ViewModelStoreOwner
    ) : Provider<Initializable> {
        override fun get(): Initializable {
            val factory = AlertDialogViewModelFactory(this, registryOwner, defaultSavedState)
            // ViewModelProvider reuses any instance already held in storeOwner's ViewModelStore,
            // so the factory runs only on first creation.
            return ViewModelProvider(storeOwner, factory).get(AlertDialogViewModel::class.java)
        }

        // Installs a module binding the saved-state handle and the view model, then resolves the view model.
        fun Scope.withSavedState(
            handle: SavedStateHandle,
        ): Initializable? {
            val module = HashUtils.createModule(this, "<this>", handle, "handle")
            HashUtils.bindViewModelWithState(
                HashUtils.bindHandleWithName(
                    module, SavedStateHandle::class.java, handle, Initializable::class.java, "ViewModelSavedState"
                ),
                AlertDialogViewModel::class.java, module, State::class.java, SaveStateProvider::class.java
            )
            // Must run before getInstance, or the "ViewModelSavedState" binding does not exist
            // yet.
            installModules(module)
            return getInstance(
                Initializable::class.java, "ViewModelSavedState"
            )
        }
    }

    class SaveStateProvider @Inject constructor(
        val handle: SavedStateHandle,
    ) : Provider<State> {
        /**
         * Not a singleton binding, so each request builds a new State.
         */
        override fun get(): State = AlertDialogSavedState(this)
    }
}
