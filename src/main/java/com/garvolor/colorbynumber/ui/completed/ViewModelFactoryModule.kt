/*
 * Wires the completed screen's dependencies into a Toothpick module and supplies three providers.
 * The interactor is bound once as a singleton and is handed out under its interactor and action
 * interfaces by ViewModelInteractorProvider. The view model is reached under the name
 * ViewModelFactory. Its provider asks a ViewModelProvider, whose factory installs a module built
 * around the SavedStateHandle and resolves CompletedFragmentViewModel under the name
 * ViewModelSavedState. That module also makes State lookups wrap the handle through
 * SaveStateProvider.
 */
package com.garvolor.colorbynumber.ui.completed

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.garvolor.colorbynumber.domain.interactor.completed.CompletedFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.completed.CompletedFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.completed.ICompletedFragmentActions
import com.garvolor.colorbynumber.domain.interactor.completed.ICompletedFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.completed.ICompletedFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.completed.ICompletedFragmentInteractorDi
import com.garvolor.colorbynumber.domain.interactor.completed.ICompletedFragmentRouter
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

class ViewModelFactoryModule constructor() : Module() {
  init {
    this.bind(ICompletedFragmentInteractorDi::class.java).to(CompletedFragmentInteractor::class.java).singleton()
    // ICompletedFragmentInteractor and ICompletedFragmentActions both come from this provider,
    // which only returns the singleton Di object, so both interfaces resolve to that one
    // CompletedFragmentInteractor.
    this.bind(ICompletedFragmentInteractor::class.java).toProvider(ViewModelFactoryModule.ViewModelInteractorProvider::class.java).providesSingleton()
    this.bind(ICompletedFragmentActions::class.java).toProvider(ViewModelFactoryModule.ViewModelInteractorProvider::class.java)
    this.bind(ICompletedFragmentRouter::class.java).toProvider(CompletedFragmentRouterProvider::class.java)
    // The picture makers the view model draws with, one pair per screen.
    this.bind(IGrayscaleImageMakerUi::class.java).to(GrayscaleImageMaker::class.java).singleton()
    this.bind(ICompletedImageMakerUi::class.java).to(CompletedImageMaker::class.java).singleton()
    this.bind(ICompletedFragmentAnalyticsInteractor::class.java).to(CompletedFragmentAnalyticsInteractor::class.java).singleton()
    // The name keeps this binding apart from the ViewModelSavedState binding on the same
    // interface, and providesSingleton keeps the first view model the provider returns.
    this.bind(ICompletedFragmentViewModel::class.java).withName("ViewModelFactory").toProvider(ViewModelFactoryModule.ViewModelFactoryProvider::class.java).providesSingleton()
  }

  class SaveStateProvider @Inject constructor(handle: SavedStateHandle) : Provider<State<*>> {
    val savedStateHandle: SavedStateHandle = handle

    override fun get(): State<*> {
      // Each call builds a new wrapper, and every wrapper reads the same handle.
      return SavedStateHandleState<Any?>(savedStateHandle)
    }
  }

  class ViewModelFactoryProvider @Inject constructor(val scope: Scope, val defaultSavedState: Bundle, val registryOwner: SavedStateRegistryOwner, val storeOwner: ViewModelStoreOwner) : Provider<ICompletedFragmentViewModel> {
    override fun get(): ICompletedFragmentViewModel {
      // The registry owner and the default Bundle back the SavedStateHandle that this factory
      // receives in create.
      val factory = object : AbstractSavedStateViewModelFactory(registryOwner, defaultSavedState) {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
          scope.withSavedState(handle) as T
      }
      // The store owner keeps the view model. So create, and with it the module install, runs only
      // when the store holds no CompletedFragmentViewModel under the default key.
      return ViewModelProvider(this.storeOwner, factory).get(CompletedFragmentViewModel::class.java)
    }

    // Installs a module bound to the given handle and resolves the view model from this scope.
    fun Scope.withSavedState(handle: SavedStateHandle): ICompletedFragmentViewModel? {
      // The handle and State bindings go into the same scope as the screen's other bindings, so
      // the CompletedFragmentViewModel built by that scope can be given the handle or a State that
      // wraps it.
      val module = Module()
      module.bind(SavedStateHandle::class.java).toInstance(handle)
      module.bind(ICompletedFragmentViewModel::class.java).withName("ViewModelSavedState").to(CompletedFragmentViewModel::class.java)
      module.bind(State::class.java).toProvider(ViewModelFactoryModule.SaveStateProvider::class.java)
      this.installModules(module)
      return this.getInstance(ICompletedFragmentViewModel::class.java, "ViewModelSavedState")
    }
  }

  /**
   * Every get returns the interactor it was injected with, unchanged.
   */
  class ViewModelInteractorProvider @Inject constructor(completedFragmentInteractorDi: ICompletedFragmentInteractorDi) : Provider<ICompletedFragmentInteractorDi> {
    val completedFragmentInteractor: ICompletedFragmentInteractorDi = completedFragmentInteractorDi

    override fun get(): ICompletedFragmentInteractorDi {
      return this.completedFragmentInteractor
    }
  }
}
