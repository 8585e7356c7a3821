/*
 * Sets up the Toothpick bindings for the news screen. One NewsFragmentInteractor singleton is
 * bound to the Di interface and is also handed out, through ViewModelInteractorProvider, as the
 * interactor and the actions. The view model named ViewModelFactory comes from
 * ViewModelFactoryProvider, which asks Android's ViewModelProvider for it. That provider's factory
 * runs only when the store holds no NewsFragmentViewModel yet, and it then builds one from the
 * scope with the saved state handle bound in.
 */
package com.garvolor.colorbynumber.ui.news

import android.os.Bundle
import com.garvolor.colorbynumber.domain.interactor.news.NewsFragmentInteractor
import com.garvolor.common.mvvm.base.view_model.BindingsModule
import androidx.savedstate.SavedStateRegistryOwner
import javax.inject.Inject
import javax.inject.Provider
import com.garvolor.common.mvvm.base.interactor.SavedStateHandleState
import com.garvolor.common.mvvm.base.interactor.State
import toothpick.Scope
import toothpick.config.Module
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.garvolor.colorbynumber.domain.interactor.news.INewsFragmentActions
import com.garvolor.colorbynumber.domain.interactor.news.INewsFragmentInteractor
import com.garvolor.colorbynumber.domain.interactor.news.INewsFragmentInteractorDi
import com.garvolor.colorbynumber.domain.interactor.news.INewsFragmentRouter

class ViewModelFactoryModule : Module() {

  /**
   * Returns the injected singleton, so the interactor and actions bindings both receive that same
   * object.
   */
  class ViewModelInteractorProvider @Inject constructor(
    private val newsFragmentInteractorDi: INewsFragmentInteractorDi,
  ) : Provider<INewsFragmentInteractorDi> {
    override fun get() = newsFragmentInteractorDi
  }

  /**
   * Each get wraps the handle in a new SavedStateHandleState; State is bound to this provider
   * inside withSavedState.
   */
  class SaveStateProvider @Inject constructor(val handle: SavedStateHandle) :
    Provider<State<*>> {
    override fun get(): State<*> = SavedStateHandleState<Any?>(handle)
  }

  class ViewModelFactoryProvider @Inject constructor(
    private val scope: Scope,
    private val defaultSavedState: Bundle,
    private val registryOwner: SavedStateRegistryOwner,
    private val storeOwner: ViewModelStoreOwner
  ) : Provider<INewsFragmentViewModel> {
    override fun get(): INewsFragmentViewModel {
      // defaultSavedState supplies the default values of the SavedStateHandle passed to create.
      val factory = object : AbstractSavedStateViewModelFactory(registryOwner, defaultSavedState) {
        // The cast is unchecked; it holds only while the scope resolves the named binding to a
        // NewsFragmentViewModel.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
          scope.withSavedState(handle) as T
      }
      val provider = ViewModelProvider(storeOwner, factory)
      // Returns the instance already kept in storeOwner's ViewModelStore if there is one, so
      // create runs once per store.
      return provider.get(NewsFragmentViewModel::class.java)
    }

    /**
     * Installs the handle, State and named view model bindings into this scope and then resolves
     * the view model, so its constructor can inject SavedStateHandle and State.
     */
    fun Scope.withSavedState(handle: SavedStateHandle): INewsFragmentViewModel? =
      BindingsModule().apply {
        bind(SavedStateHandle::class.java)
          .toInstance(handle)
        bind(INewsFragmentViewModel::class.java)
          .withName("ViewModelSavedState")
          .to(NewsFragmentViewModel::class.java)
        bind(State::class.java).toProvider(SaveStateProvider::class.java)
      }.let { installModules(it); getInstance(INewsFragmentViewModel::class.java, "ViewModelSavedState") }
  }

  init {
    bind(INewsFragmentInteractorDi::class.java)
      .to(NewsFragmentInteractor::class.java)
      .singleton()

    bind(INewsFragmentInteractor::class.java)
      .toProvider(ViewModelInteractorProvider::class.java)
      .providesSingleton()
    bind(INewsFragmentActions::class.java).toProvider(ViewModelInteractorProvider::class.java)
    bind(INewsFragmentRouter::class.java).toProvider(NewsFragmentRouterProvider::class.java)

    // providesSingleton keeps the first view model returned here for later injections in this
    // scope.
    bind(INewsFragmentViewModel::class.java)
      .withName("ViewModelFactory")
      .toProvider(ViewModelFactoryProvider::class.java)
      .providesSingleton()
  }
}
