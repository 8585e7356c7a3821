/*
 * Toothpick module for the calendar tab. It binds the tab interactor as a singleton and exposes
 * that same instance as ICalendarInteractor. It also provides the tab view model under the name
 * "ViewModelFactory". The view model comes from the AndroidX ViewModelProvider, so it outlives
 * configuration changes in the store owner. When the store has no instance yet, the factory
 * installs a small module into the injected scope that binds the SavedStateHandle. It then
 * resolves the view model under the name "ViewModelSavedState", so the handle is available to
 * injection during that lookup.
 */
package com.garvolor.colorbynumber.ui.calendar

import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import com.garvolor.colorbynumber.domain.interactor.calendar.CalendarTabFragmentInteractor

import com.garvolor.colorbynumber.domain.interactor.calendar.ICalendarInteractor
import com.garvolor.colorbynumber.domain.interactor.calendar.ICalendarTabInteractor

import javax.inject.Inject
import javax.inject.Provider

import toothpick.Scope
import toothpick.config.Module

import com.garvolor.colorbynumber.ui.calendar.ICalendarTabFragmentViewModel

class TabViewModelFactoryModule : Module() {
    init {

        // Interactors
        bind(ICalendarTabInteractor::class.java)
            .to(CalendarTabFragmentInteractor::class.java)
            .singleton()
        // The provider casts the singleton tab interactor rather than creating a new object. Both
        // interfaces therefore share one instance and its state, provided that instance implements
        // ICalendarInteractor.
        bind(ICalendarInteractor::class.java)
            .toProvider(CalendarInteractorProvider::class.java)
            .singleton()

        // providesSingleton keeps the first view model the provider returns, so later lookups of
        // this name skip ViewModelProvider entirely.
        bind(ICalendarTabFragmentViewModel::class.java)
            .withName("ViewModelFactory")
            .toProvider(ViewModelFactoryProvider::class.java)
            .providesSingleton()
    }

    internal class CalendarInteractorProvider @Inject constructor(
        private val interactor: ICalendarTabInteractor,
    ) : Provider<ICalendarInteractor> {
        /**
         * If the bound instance does not implement ICalendarInteractor, this cast throws
         * ClassCastException.
         */
        override fun get(): ICalendarInteractor = interactor as ICalendarInteractor
    }

    class ViewModelFactoryProvider @Inject constructor(
        private val scope: Scope,
        private val defaultSavedState: Bundle,
        private val registryOwner: SavedStateRegistryOwner,
        private val storeOwner: ViewModelStoreOwner,
    ) : Provider<ICalendarTabFragmentViewModel> {

        override fun get(): ICalendarTabFragmentViewModel {
            // ViewModel создаётся через Scope с привязанным SavedStateHandle
            val factory = object : AbstractSavedStateViewModelFactory(
                registryOwner,
                defaultSavedState,
            ) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(
                    key: String,
                    modelClass: Class<T>,
                    handle: SavedStateHandle
                ): T = scope.withSavedState(handle) as T
            }

            // ViewModelProvider returns the instance already held by the store owner, if there is
            // one. Only when none exists does it call create, passing a SavedStateHandle restored
            // from the registry and seeded with the default bundle.
            return ViewModelProvider(storeOwner, factory)[CalendarTabFragmentViewModel::class.java]
        }

        fun Scope.withSavedState(handle: SavedStateHandle): ICalendarTabFragmentViewModel? {
            val module = Module().apply {
                bind(SavedStateHandle::class.java).toInstance(handle)

                bind(ICalendarTabFragmentViewModel::class.java)
                    .withName("ViewModelSavedState")
                    .to(CalendarTabFragmentViewModel::class.java)
                    .singleton()
            }

            // The module is installed before the lookup so the view model's factory can resolve
            // the SavedStateHandle. The modules stay installed in this scope after the call.
            this.installModules(module)

            // The singleton binding caches the instance in this scope, so repeated lookups with
            // this name return the same view model.
            return getInstance(ICalendarTabFragmentViewModel::class.java, "ViewModelSavedState")
        }
    }
}
