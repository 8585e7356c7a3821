/*
 * Wires the game start popup's dependencies into a Toothpick scope and hands out its view model
 * through AndroidX ViewModelProvider, so the model lives in the ViewModelStoreOwner. A request for
 * the view model named ViewModelFactory runs ViewModelFactoryProvider.get, which asks
 * ViewModelProvider for the model. Only when the store holds none does the saved-state factory
 * call withSavedState. That call installs the SavedStateHandle, the State binding and a singleton
 * view model into the same scope and resolves it, so the view model can receive a State backed by
 * that handle.
 */
package com.garvolor.colorbynumber.ui.game_start_popup_libgdx

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.GameStartPopupLibgdxFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.GameStartPopupLibgdxFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.IGameStartPopupLibgdxFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.IGameStartPopupLibgdxFragmentInteractor
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.common.mvvm.base.interactor.State
import toothpick.Scope
import toothpick.config.Module
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.IGameStartPopupLibgdxFragmentActions
import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.IGameStartPopupLibgdxFragmentRouter
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.IGameStartPopupLibgdxFragmentViewModel

internal class ViewModelFactoryModule(
) : Module() {

  init {
    // The interactor is a singleton in the scope, so the actions returned through
    // ViewModelInteractorProvider are this same object.
    bind(IGameStartPopupLibgdxFragmentInteractor::class.java)
      .to(GameStartPopupLibgdxFragmentInteractor::class.java)
      .singleton()
    bind(IGameStartPopupLibgdxFragmentActions::class.java)
      .toProvider(ViewModelInteractorProvider::class.java)
      .providesSingleton()
    // Without singleton, each injection of the router gets a new
    // GameStartPopupLibgdxFragmentRouter.
    bind(IGameStartPopupLibgdxFragmentRouter::class.java)
      .to(GameStartPopupLibgdxFragmentRouter::class.java)
    bind(IGameStartPopupLibgdxFragmentAnalyticsInteractor::class.java)
      .to(GameStartPopupLibgdxFragmentAnalyticsInteractor::class.java)
      .singleton()
    // providesSingleton keeps the first view model that get returns, so later lookups of this name
    // skip ViewModelProvider.
    bind(IGameStartPopupLibgdxFragmentViewModel::class.java).withName("ViewModelFactory")
      .toProvider(ViewModelFactoryProvider::class.java).providesSingleton()
  }

  class ViewModelInteractorProvider @Inject constructor(
    val fragmentInteractorDi: IGameStartPopupLibgdxFragmentInteractor,
  ) : Provider<IGameStartPopupLibgdxFragmentInteractor> {

    override fun get() =
      fragmentInteractorDi
  }

  class ViewModelFactoryProvider @Inject constructor(
    val scope: Scope,
    val defaultSavedState: Bundle,
    val registryOwner: SavedStateRegistryOwner,
    val storeOwner: ViewModelStoreOwner,
  ) : Provider<IGameStartPopupLibgdxFragmentViewModel> {

    override fun get(): IGameStartPopupLibgdxFragmentViewModel {
      val viewModelFactory = object : AbstractSavedStateViewModelFactory(registryOwner, defaultSavedState) {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
          scope.withSavedState(handle) as T
      }
      // The provider checks storeOwner's store first and calls the factory only when no model of
      // this class is held. After a configuration change the stored model and its handle come
      // back.
      val viewModel = ViewModelProvider(storeOwner, viewModelFactory)
      return viewModel[GameStartPopupLibgdxFragmentViewModel::class.java]
    }

    // Installs the saved state handle and a named view model binding into this scope, then resolves it
    fun Scope.withSavedState(handle: SavedStateHandle): IGameStartPopupLibgdxFragmentViewModel? {
      installModules(Module().apply {
        bind(SavedStateHandle::class.java)
          .toInstance(handle)
        bind(IGameStartPopupLibgdxFragmentViewModel::class.java)
          .withName("ViewModelSavedState")
          .to(GameStartPopupLibgdxFragmentViewModel::class.java)
          .singleton()
        // Without a scope, each State request gets a new SavedStateHandleState wrapped around the
        // same handle.
        bind(State::class.java).toProvider(SaveStateProvider::class.java)
      })
      return getInstance(IGameStartPopupLibgdxFragmentViewModel::class.java, "ViewModelSavedState")
    }
  }

  class SaveStateProvider @Inject constructor(
    val handle: SavedStateHandle,
  ) : Provider<State<*>> {

    override fun get(): State<*> =
      SavedStateHandleState<Any?>(handle)
  }
}
