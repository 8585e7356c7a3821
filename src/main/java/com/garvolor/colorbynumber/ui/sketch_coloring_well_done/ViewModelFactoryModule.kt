/*
 * Declares the Toothpick bindings for the sketch-coloring well-done screen and creates its view
 * model through Android's ViewModelProvider, so the instance lives in a ViewModelStore and
 * receives a SavedStateHandle. Interactor, actions, router, image makers and analytics are bound
 * first. The view model is requested under the name ViewModelFactory. That provider goes through
 * ViewModelProvider and, only when the store holds no instance yet, installs a second module
 * carrying the handle. It then resolves the view model under the name ViewModelSavedState. After
 * that, State requests are answered by wrapping the handle.
 */
package com.garvolor.colorbynumber.ui.sketch_coloring_well_done

import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import androidx.savedstate.SavedStateRegistryOwner

import com.garvolor.colorbynumber.domain.interactor.sketch_coloring_well_done.ISketchColoringWellDoneFragmentActions
import com.garvolor.colorbynumber.domain.interactor.sketch_coloring_well_done.ISketchColoringWellDoneFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.sketch_coloring_well_done.ISketchColoringWellDoneFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.sketch_coloring_well_done.ISketchColoringWellDoneFragmentInteractorDi
import com.garvolor.colorbynumber.domain.interactor.sketch_coloring_well_done.ISketchColoringWellDoneFragmentRouter
import com.garvolor.colorbynumber.domain.interactor.sketch_coloring_well_done.SketchColoringWellDoneFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.sketch_coloring_well_done.SketchColoringWellDoneFragmentInteractor
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.CompletedImageMaker
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.GrayscaleImageMaker
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.ICompletedImageMakerUi
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.IGrayscaleImageMakerUi

import javax.inject.Inject
import javax.inject.Provider

import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState
import com.garvolor.common.mvvm.base.interactor.State

import toothpick.Scope
import toothpick.config.Module

class ViewModelFactoryModule : Module() {
    init {
        // Singleton here means one SketchColoringWellDoneFragmentInteractor per scope holding this
        // module, and the two provider bindings below hand out that same object.
        bind(ISketchColoringWellDoneFragmentInteractorDi::class.java).to(SketchColoringWellDoneFragmentInteractor::class.java).singleton()
        // providesSingleton keeps the first result of ViewModelInteractorProvider for this
        // interface. Actions has no such flag but still gets the same instance, because the
        // provider only returns what was injected into it.
        bind(ISketchColoringWellDoneFragmentInteractor::class.java).toProvider(ViewModelInteractorProvider::class.java).providesSingleton()
        bind(ISketchColoringWellDoneFragmentActions::class.java).toProvider(ViewModelInteractorProvider::class.java)
        bind(ISketchColoringWellDoneFragmentRouter::class.java).toProvider(SketchColoringWellDoneFragmentRouterProvider::class.java)
        // The picture makers the view model draws with, one pair per screen.
        bind(IGrayscaleImageMakerUi::class.java).to(GrayscaleImageMaker::class.java).singleton()
        bind(ICompletedImageMakerUi::class.java).to(CompletedImageMaker::class.java).singleton()
        bind(ISketchColoringWellDoneFragmentAnalyticsInteractor::class.java).to(
            SketchColoringWellDoneFragmentAnalyticsInteractor::class.java).singleton()
        // The name ViewModelFactory keeps this entry apart from the ViewModelSavedState binding of
        // the same interface. providesSingleton means ViewModelFactoryProvider.get runs at most
        // once per scope.
        bind(ISketchColoringWellDoneFragmentViewModel::class.java).withName("ViewModelFactory").toProvider(ViewModelFactoryProvider::class.java).providesSingleton()
    }

    class ViewModelInteractorProvider @Inject constructor(
        private val fragmentInteractorDi: ISketchColoringWellDoneFragmentInteractorDi,
    ) : Provider<ISketchColoringWellDoneFragmentInteractorDi> {
        override fun get(): ISketchColoringWellDoneFragmentInteractorDi =
            this.fragmentInteractorDi
    }
    class SaveStateProvider @Inject constructor(
        val handle: SavedStateHandle
    ) : Provider<State<*>> {
        /**
         * Each call builds a new SavedStateHandleState around the same handle, since the State
         * binding is not a singleton.
         */
        override fun get(): State<*> = SavedStateHandleState<Any?>(handle)
    }
    class ViewModelFactoryProvider @Inject constructor(
        val scope: Scope,
        val defaultSavedState: Bundle,
        val registryOwner: SavedStateRegistryOwner,
        val storeOwner: ViewModelStoreOwner
    ) : Provider<ISketchColoringWellDoneFragmentViewModel>  {

        /**
         * ViewModelProvider returns the view model already stored in storeOwner's ViewModelStore
         * for this class. It calls create only when none is stored, so the scope lookup happens
         * once per store.
         */
        override fun get(): ISketchColoringWellDoneFragmentViewModel {
            val factory = object : AbstractSavedStateViewModelFactory(registryOwner, defaultSavedState) {
                // key and modelClass are ignored. Whatever class is requested, the object returned
                // is the one bound under ViewModelSavedState, cast unchecked to T.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                    scope.withSavedState(handle) as T
            }
            return ViewModelProvider(storeOwner, factory)[SketchColoringWellDoneFragmentViewModel::class.java]
        }

        // Installs a module that exposes the saved-state handle and resolves the view model bound to it.
        fun Scope.withSavedState(handle: SavedStateHandle): ISketchColoringWellDoneFragmentViewModel? =
            installModules(Module().apply {
                // Binding the handle as an instance lets SaveStateProvider's factory resolve
                // SavedStateHandle from this scope.
                bind(SavedStateHandle::class.java).toInstance(handle)
                // The name lookup at the end of withSavedState returns this binding, so it is what
                // create hands back. Each call installs a fresh module bound to the handle it was
                // given.
                bind(ISketchColoringWellDoneFragmentViewModel::class.java).withName(
                    "ViewModelSavedState").to(
                    SketchColoringWellDoneFragmentViewModel::class.java)
                bind(State::class.java).toProvider(SaveStateProvider::class.java)
            })
            .getInstance(ISketchColoringWellDoneFragmentViewModel::class.java, "ViewModelSavedState")
    }


}
