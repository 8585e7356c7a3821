/*
 * Wires the gallery tab screen into a Toothpick scope and serves its view model through
 * ViewModelProvider, so the instance held in the ViewModelStore is reused. A lookup of the
 * "ViewModelFactory" name runs ViewModelFactoryProvider.get. Only when the store has no view model
 * does create call withSavedState. That call adds saved-state bindings to the shared scope and
 * resolves the "ViewModelSavedState" name.
 */
package com.garvolor.colorbynumber.ui.gallery

import android.os.Bundle

import com.garvolor.colorbynumber.domain.interactor.gallery.GalleryTabFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.gallery.GalleryTabInteractorDi
import com.garvolor.colorbynumber.domain.interactor.gallery.TabInteractorDi

import com.garvolor.common.mvvm.base.view_model.BindingsModule

import androidx.savedstate.SavedStateRegistryOwner

import javax.inject.Inject
import javax.inject.Provider

import com.garvolor.common.mvvm.base.interactor.State

import toothpick.Scope
import toothpick.config.Module

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState

class TabViewModelFactoryModule: Module() {
  init {
      bind(GalleryTabInteractorDi::class.java).to(GalleryTabFragmentInteractor::class.java).singleton()
      // TabInteractorDi is bound to the same implementation class, as its own singleton.
      bind(TabInteractorDi::class.java).to(GalleryTabFragmentInteractor::class.java).singleton()

      // providesSingleton caches what get() returns in this scope, so ViewModelProvider is
      // consulted only on the first lookup of this name.
      bind(IGalleryTabFragmentViewModel::class.java)
        .withName("ViewModelFactory")
        .toProvider(ViewModelFactoryProvider::class.java)
        .providesSingleton()
  }

  /**
   * The State binding is unscoped, so each injection gets a fresh SavedStateHandleState wrapping
   * the same handle.
   */
  class SaveStateProvider @Inject constructor(val handle: SavedStateHandle) : Provider<State<*>> {
    override fun get(): State<*> = SavedStateHandleState<Any?>(handle)
  }

  class ViewModelFactoryProvider @Inject constructor(
      val scope: Scope,
      val defaultSavedState: Bundle,
      val registryOwner: SavedStateRegistryOwner,
      val storeOwner: ViewModelStoreOwner
  ): Provider<IGalleryTabFragmentViewModel> {
    override fun get(): IGalleryTabFragmentViewModel {
      val factory = object : AbstractSavedStateViewModelFactory(registryOwner, defaultSavedState) {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
            scope.withSavedState(handle) as T
      }
      // If storeOwner already holds a GalleryTabFragmentViewModel, for example after a
      // configuration change, it is returned without calling create. Otherwise create gets a
      // handle restored from the registry or seeded from defaultSavedState.
      return ViewModelProvider(storeOwner, factory).get(GalleryTabFragmentViewModel::class.java)
    }

    // Installs a module that binds the saved-state handle, then resolves the view model bound under "ViewModelSavedState".
    fun Scope.withSavedState(handle: SavedStateHandle): IGalleryTabFragmentViewModel? {
      val module = BindingsModule()
      module.bind(SavedStateHandle::class.java).toInstance(handle)
      module.bind(IGalleryTabFragmentViewModel::class.java)
          .withName("ViewModelSavedState")
          .to(GalleryTabFragmentViewModel::class.java)
      module.bind(State::class.java).toProvider(SaveStateProvider::class.java)
      // These bindings must be in the scope before the lookup below, so the named view model and
      // any State it injects resolve to this handle.
      installModules(module)
      return getInstance(IGalleryTabFragmentViewModel::class.java, "ViewModelSavedState")
    }
  }

}
