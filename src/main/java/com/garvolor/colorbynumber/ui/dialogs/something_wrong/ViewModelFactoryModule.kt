/*
 * Wires the Toothpick graph for SomethingWentWrongDialog: the interactor, its router, a per-scope
 * SingleJobCoroutineLauncher and a named view model entry. Resolving the "ViewModelFactory" name
 * runs ViewModelFactoryProvider, which asks Android's ViewModelProvider for the view model. Only
 * when the store holds none does the saved-state factory install a second module into the scope
 * and build the view model under the "ViewModelSavedState" name. That second module supplies the
 * SavedStateHandle and a State wrapper around it, so State can be resolved only after this step.
 * Because the "ViewModelFactory" binding uses providesSingleton, later lookups reuse the first
 * result.
 */
package com.garvolor.colorbynumber.ui.dialogs.something_wrong

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.garvolor.colorbynumber.domain.interactor.dialogs.SomethingWentWrongDialogInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.ISomethingWentWrongDialogInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.ISomethingWentWrongDialogInteractorDi
import com.garvolor.colorbynumber.domain.interactor.dialogs.ISomethingWentWrongDialogRouter
import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState
import toothpick.Scope
import toothpick.config.Module
import com.garvolor.common.mvvm.base.view_model.BindingsModule
import com.garvolor.colorbynumber.ui.dialogs.something_wrong.ISomethingWentWrongDialogViewModel as IViewModelFactory

class ViewModelFactoryModule : Module() {

  init {
    // This gives one interactor per scope where the module is installed, and the
    // interactor-interface binding below reuses it through ViewModelInteractorProvider.
    bind(ISomethingWentWrongDialogInteractorDi::class.java)
      .to(SomethingWentWrongDialogInteractor::class.java)
      .singleton()

    bind(ISomethingWentWrongDialogInteractor::class.java)
      .toProvider(ViewModelInteractorProvider::class.java)
      .providesSingleton()

    bind(ISomethingWentWrongDialogRouter::class.java)
      .toProvider(SomethingWentWrongDialogRouterProvider::class.java)

    // One launcher per scope: retry and back share it.
    bind(SingleJobCoroutineLauncher::class.java).singleton()

    bind(IViewModelFactory::class.java)
      .withName("ViewModelFactory")
      .toProvider(ViewModelFactoryProvider::class.java)
      .providesSingleton()
  }

  class ViewModelFactoryProvider @Inject constructor(
    val scope: Scope,
    val defaultSavedState: Bundle,
    val registryOwner: SavedStateRegistryOwner,
    val storeOwner: ViewModelStoreOwner
  ) : Provider<IViewModelFactory> {

    override fun get(): IViewModelFactory {
      // Android calls create with a SavedStateHandle restored from registryOwner, or seeded from
      // defaultSavedState when nothing was saved.
      val factory = object : AbstractSavedStateViewModelFactory(registryOwner, defaultSavedState) {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
          scope.withSavedState(handle) as T
      }
      val provider = ViewModelProvider(storeOwner, factory)
      // The store keys the view model by its class, so create runs once per storeOwner and later
      // calls return the stored instance.
      return provider.get(SomethingWentWrongDialogViewModel::class.java)
    }

    /**
     * The module is installed before the named lookup, so SavedStateHandle and State can be
     * resolved while the view model is built.
     */
    fun Scope.withSavedState(handle: SavedStateHandle): IViewModelFactory? {
      installModules(
        BindingsModule()
          .apply {
            bind(SavedStateHandle::class.java).toInstance(handle)

            bind(IViewModelFactory::class.java)
              .withName("ViewModelSavedState")
              .to(SomethingWentWrongDialogViewModel::class.java)
              .singleton()

            // Every lookup of State in this scope yields the same SavedStateHandleState, so all
            // its consumers share one wrapper over the handle.
            bind(State::class.java)
              .toProvider(SaveStateProvider::class.java)
              .providesSingleton()
          }
      )
      return getInstance(IViewModelFactory::class.java, "ViewModelSavedState")
    }
  }

  class SaveStateProvider @Inject constructor(
    val handle: SavedStateHandle
  ) : Provider<State<Any?>> {

    override fun get(): State<Any?> {
      return SavedStateHandleState(handle)
    }
  }

  class ViewModelInteractorProvider @Inject constructor(
    private val somethingWentWrongDialogInteractorDi: ISomethingWentWrongDialogInteractorDi
  ) : Provider<ISomethingWentWrongDialogInteractorDi> {
    override fun get() = somethingWentWrongDialogInteractorDi
  }
}
