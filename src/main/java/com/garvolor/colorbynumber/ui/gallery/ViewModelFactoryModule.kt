/*
 * Configures the gallery screen's Toothpick scope. One GalleryFragmentInteractor instance is
 * exposed under three interfaces, and the screen's view model is reached through
 * ViewModelProvider. A lookup of the "ViewModelFactory" name calls ViewModelFactoryProvider.get,
 * and the result is cached. A view model is created only when the ViewModelStore lacks one.
 * Creation installs a module that binds the SavedStateHandle and a State wrapper into the same
 * scope, then resolves the "ViewModelSavedState" name. So these bindings exist only after the
 * first creation.
 */
package com.garvolor.colorbynumber.ui.gallery

import android.os.Bundle

import com.garvolor.colorbynumber.domain.interactor.gallery.GalleryFragmentInteractor

import com.garvolor.common.mvvm.base.view_model.BindingsModule

import androidx.savedstate.SavedStateRegistryOwner

import javax.inject.Inject
import javax.inject.Provider

import com.garvolor.colorbynumber.domain.interactor.gallery.GalleryFragmentAnalyticsInteractorDi
import com.garvolor.colorbynumber.domain.interactor.gallery.IGalleryFragmentInteractorDi
import com.garvolor.colorbynumber.domain.interactor.gallery.GalleryFragmentInteractorSource
import com.garvolor.colorbynumber.domain.interactor.gallery.GalleryFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.gallery.IGalleryFragmentActions
import com.garvolor.colorbynumber.domain.interactor.IImageClickInteractor
import com.garvolor.colorbynumber.domain.interactor.ImageClickInteractor
import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher

import com.garvolor.common.mvvm.base.interactor.State

import toothpick.Scope
import toothpick.config.Module

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState


class ViewModelFactoryModule: Module() {
  init {
    bind(IGalleryFragmentInteractorDi::class.java).to(GalleryFragmentInteractor::class.java).singleton()
    // Both this and the next binding go through ViewModelInteractorProvider, which returns the
    // singleton IGalleryFragmentInteractorDi. The source and the actions interfaces therefore
    // resolve to the same object, even though only the first binding is providesSingleton.
    bind(GalleryFragmentInteractorSource::class.java).toProvider(ViewModelInteractorProvider::class.java).providesSingleton()
    bind(IGalleryFragmentActions::class.java).toProvider(ViewModelInteractorProvider::class.java)
    // Unscoped, so each injection point gets its own analytics interactor.
    bind(GalleryFragmentAnalyticsInteractorDi::class.java).to(GalleryFragmentAnalyticsInteractor::class.java)
    // The click interactor GalleryFragmentInteractor hands taps to, one per screen scope (as the
    // calendar and my-work screens bind it).
    bind(SingleJobCoroutineLauncher::class.java).singleton()
    bind(IImageClickInteractor::class.java).to(ImageClickInteractor::class.java).singleton()

    // providesSingleton keeps the first get() result for this scope, so repeated lookups skip
    // ViewModelProvider.
    bind(IGalleryFragmentViewModel::class.java)
      .withName("ViewModelFactory")
      .toProvider(ViewModelFactoryProvider::class.java)
      .providesSingleton()
  }

  class SaveStateProvider @Inject constructor(val handle: SavedStateHandle) : Provider<State<*>> {
    override fun get(): State<*> = SavedStateHandleState<Any?>(handle)
  }

  class ViewModelFactoryProvider @Inject constructor(
    val scope: Scope,
    val defaultSavedState: Bundle,
    val registryOwner: SavedStateRegistryOwner,
    val storeOwner: ViewModelStoreOwner
  ): Provider<IGalleryFragmentViewModel> {
    override fun get(): IGalleryFragmentViewModel {
      val factory = object : AbstractSavedStateViewModelFactory(registryOwner, defaultSavedState) {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
          scope.withSavedState(handle) as T
      }
      // ViewModelProvider keys by class, so a stored GalleryFragmentViewModel is returned as is.
      // Only a missing one triggers create with a handle from registryOwner or defaultSavedState.
      return ViewModelProvider(storeOwner, factory).get(GalleryFragmentViewModel::class.java)
    }

    // Installs a module that binds the saved-state handle, then resolves the view model bound under "ViewModelSavedState".
    fun Scope.withSavedState(handle: SavedStateHandle): IGalleryFragmentViewModel? {
      val module = BindingsModule()
      module.bind(SavedStateHandle::class.java).toInstance(handle)
      module.bind(IGalleryFragmentViewModel::class.java)
        .withName("ViewModelSavedState")
        .to(GalleryFragmentViewModel::class.java)
      module.bind(State::class.java).toProvider(SaveStateProvider::class.java)
      // Installing before the lookup is required so GalleryFragmentViewModel's construction can
      // resolve the handle and State bindings just added.
      installModules(module)
      return getInstance(IGalleryFragmentViewModel::class.java, "ViewModelSavedState")
    }
  }

  /**
   * Passes the injected interactor through unchanged. This is how the source and actions bindings
   * share the singleton bound to IGalleryFragmentInteractorDi.
   */
  class ViewModelInteractorProvider @Inject constructor(
    val galleryFragmentInteractorDi: IGalleryFragmentInteractorDi
  ): Provider<IGalleryFragmentInteractorDi> {
    override fun get(): IGalleryFragmentInteractorDi = galleryFragmentInteractorDi

  }

}
