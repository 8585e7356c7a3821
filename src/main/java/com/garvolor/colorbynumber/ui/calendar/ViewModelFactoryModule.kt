/*
 * Wires the calendar screen's Toothpick bindings and connects them to AndroidX saved-state view
 * models. A request for the view model named ViewModelFactory runs ViewModelFactoryProvider, which
 * asks a ViewModelProvider for CalendarFragmentViewModel. On first creation the AndroidX factory
 * hands over a SavedStateHandle. withSavedState then installs that handle into the scope, together
 * with a second, named view model binding and a State provider, and Toothpick builds the view
 * model from them. The interactor interfaces all lead through ViewModelInteractorProvider to one
 * CalendarFragmentInteractor singleton.
 */
package com.garvolor.colorbynumber.ui.calendar

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.garvolor.colorbynumber.domain.interactor.calendar.CalendarFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.calendar.CalendarFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.calendar.CalendarFragmentAnalytics
import com.garvolor.colorbynumber.domain.interactor.calendar.ICalendarFragmentActions
import com.garvolor.colorbynumber.domain.interactor.calendar.ICalendarFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.calendar.ICalendarFragmentInteractorDi
import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher
import com.garvolor.colorbynumber.domain.interactor.IImageClickInteractor
import com.garvolor.colorbynumber.domain.interactor.ImageClickInteractor
import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState
import com.garvolor.common.mvvm.base.view_model.BindingsModule
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.common.mvvm.base.interactor.State
import toothpick.Scope
import toothpick.config.Module

class ViewModelFactoryModule : Module() {
    init {
        bind(ICalendarFragmentInteractorDi::class.java)
            .to(CalendarFragmentInteractor::class.java)
            .singleton()
        // ICalendarFragmentInteractor and ICalendarFragmentActions are both served through
        // ViewModelInteractorProvider, which returns the singleton bound above, so both interfaces
        // resolve to the same CalendarFragmentInteractor instance.
        bind(ICalendarFragmentInteractor::class.java)
            .toProvider(ViewModelInteractorProvider::class.java)
            .providesSingleton()
        bind(ICalendarFragmentActions::class.java)
            .toProvider(ViewModelInteractorProvider::class.java)
            .providesSingleton()

        bind(CalendarFragmentAnalytics::class.java)
            .to(CalendarFragmentAnalyticsInteractor::class.java)
            .singleton()
        // Bound to itself as a singleton, so one launcher is shared by everything resolved from
        // this scope.
        bind(SingleJobCoroutineLauncher::class.java).singleton()
        bind(IImageClickInteractor::class.java).to(ImageClickInteractor::class.java).singleton()

        // Named binding. Callers must ask for "ViewModelFactory", because "ViewModelSavedState"
        // also binds the view model.
        bind(ICalendarFragmentViewModel::class.java)
            .withName("ViewModelFactory")
            .toProvider(ViewModelFactoryProvider::class.java)
            .providesSingleton()
    }

    class ViewModelFactoryProvider @Inject constructor(
        val scope: Scope,
        val defaultSavedState: Bundle,
        val registryOwner: SavedStateRegistryOwner,
        val storeOwner: ViewModelStoreOwner,
    ) : Provider<ICalendarFragmentViewModel> {
        override fun get(): ICalendarFragmentViewModel {
            // defaultSavedState seeds the handle when the registry holds nothing saved for this
            // view model.
            val viewModelFactory = object : AbstractSavedStateViewModelFactory(registryOwner, defaultSavedState) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                    scope.withSavedState(handle) as T
            }
            // ViewModelProvider keeps the result in storeOwner's ViewModelStore, so create and
            // withSavedState run only when no CalendarFragmentViewModel is stored yet; later calls
            // return the stored instance.
            val value = ViewModelProvider(storeOwner, viewModelFactory)[CalendarFragmentViewModel::class.java]
            return value
        }

        /**
         * installModules comes before getInstance so that the handle, the State provider and the
         * named binding are present in the scope when the view model is built.
         */
        fun Scope.withSavedState(handle: SavedStateHandle): ICalendarFragmentViewModel? {
            val module = BindingsModule()
            module.bind(SavedStateHandle::class.java).toInstance(handle)
            module.bind(ICalendarFragmentViewModel::class.java)
                .withName("ViewModelSavedState")
                .to(CalendarFragmentViewModel::class.java)
            // Each State lookup gets a new SavedStateHandleState wrapping this same handle.
            module.bind(State::class.java).toProvider(SaveStateProvider::class.java)
            installModules(module)
            // The name must match the withName above, or the plain binding is looked up instead.
            return getInstance(ICalendarFragmentViewModel::class.java, "ViewModelSavedState")
        }
    }

    class ViewModelInteractorProvider @Inject constructor(
        val calendarFragmentInteractorDi: ICalendarFragmentInteractorDi,
    ) : Provider<ICalendarFragmentInteractorDi> {
        override fun get(): ICalendarFragmentInteractorDi = calendarFragmentInteractorDi
    }

    class SaveStateProvider @Inject constructor(
        val handle: SavedStateHandle,
    ) : Provider<State<*>> {
        override fun get(): State<*> = SavedStateHandleState<Any?>(handle)
    }
}
