package com.garvolor.colorbynumber.ui.completed

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.garvolor.colorbynumber.domain.interactor.completed.CompletedFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.completed.CompletedFragmentInteractor
import interactor.ICompletedFragmentAnalyticsInteractor
import interactor.ICompletedFragmentInteractorDi
import interactor.ICompletedFragmentInteractorProvider
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.common.mvvm.base.interactor.State
import toothpick.Scope
import toothpick.config.Module
import viewmodel.ViewModel

/**
 * Registers the completed-screen interactors and its view model for a Toothpick scope.
 */
class ViewModelFactoryModule constructor() : Module() {
  init {
    this.bind(ICompletedFragmentInteractorDi::class.java).to(CompletedFragmentInteractor::class.java).singleton()
    // providesSingleton keeps the first value the provider returns, so later lookups reuse it.
    this.bind(ICompletedFragmentInteractorProvider::class.java).toProvider(ViewModelFactoryModule.ViewModelInteractorProvider::class.java).providesSingleton()
    this.bind(ICompletedFragmentAnalyticsInteractor::class.java).to(CompletedFragmentAnalyticsInteractor::class.java).singleton()
    // Named "ViewModelFactory"; the provider runs once and later lookups reuse that view model.
    this.bind(ViewModel::class.java).withName("ViewModelFactory").toProvider(ViewModelFactoryModule.ViewModelFactoryProvider::class.java).providesSingleton()
  }

  class SaveStateProvider @Inject constructor(handle: SavedStateHandle) : Provider<State> {
    val savedStateHandle: SavedStateHandle = handle

    override fun get(): State {
      return SavedStateState(this)
    }
  }

  class ViewModelFactoryProvider @Inject constructor(val scope: Scope, val defaultSavedState: Bundle, val registryOwner: SavedStateRegistryOwner, val storeOwner: ViewModelStoreOwner) : Provider<ViewModel> {
    override fun get(): ViewModel {
      val factory = SavedStateFactory(this, this.registryOwner, this.defaultSavedState)
      // ViewModelProvider returns the CompletedFragmentViewModel already in the store owner, if
      // any, so the factory only builds one when the store has none.
      return ViewModelProvider(this.storeOwner, factory).get(CompletedFragmentViewModel::class.java)
    }

    // Installs a module bound to the given handle and resolves the view model from this scope.
    fun Scope.withSavedState(handle: SavedStateHandle): ViewModel? {
      val module = Module()
      module.bind(SavedStateHandle::class.java).toInstance(handle)
      // Uses its own name so this lookup goes straight to CompletedFragmentViewModel, not through
      // the provider bound under "ViewModelFactory".
      module.bind(ViewModel::class.java).withName("ViewModelSavedState").to(CompletedFragmentViewModel::class.java)
      module.bind(State::class.java).toProvider(ViewModelFactoryModule.SaveStateProvider::class.java)
      this.installModules(module)
      return this.getInstance(ViewModel::class.java, "ViewModelSavedState")
    }
  }

  /**
   * Returns the injected interactor unchanged; that interactor is bound as a singleton.
   */
  class ViewModelInteractorProvider @Inject constructor(completedFragmentInteractorDi: ICompletedFragmentInteractorDi) : Provider<ICompletedFragmentInteractorDi> {
    val completedFragmentInteractor: ICompletedFragmentInteractorDi = completedFragmentInteractorDi

    override fun get(): ICompletedFragmentInteractorDi {
      return this.completedFragmentInteractor
    }
  }
}
