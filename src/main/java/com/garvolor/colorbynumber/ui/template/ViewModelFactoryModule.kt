/*
 * Toothpick module for the template screen: it binds the coroutine launcher, interactor and
 * analytics as scope singletons, and exposes the view model under the name "ViewModelFactory".
 * That view model comes from ViewModelFactoryProvider, which asks an AndroidX ViewModelProvider
 * for it, so the instance lives in the store owner's ViewModelStore rather than in the scope. A
 * Scope extension on that provider installs a further module and returns a view model named
 * "ViewModelSavedState" tied to a SavedStateHandle.
 */
package com.garvolor.colorbynumber.ui.template

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher
import javax.inject.Inject
import javax.inject.Provider
import outline.ModuleOutlines
import com.garvolor.common.mvvm.base.interactor.State
import templatecontract.ITemplateFragmentAnalytics
import templatecontract.ITemplateFragmentBaseViewModel
import templatecontract.ITemplateFragmentInteractorDi
import templatecontract.TemplateFragmentInteractorContract
import toothpick.Scope
import toothpick.config.Module

class ViewModelFactoryModule : Module() {
  init {
    bind(SingleJobCoroutineLauncher::class.java).singleton()
    bind(ITemplateFragmentInteractorDi::class.java).to(TemplateFragmentInteractor::class.java).singleton()
    // providesSingleton means the provider's value is kept, so every request for the contract in
    // this scope gets the same object.
    bind(TemplateFragmentInteractorContract::class.java).toProvider(ViewModelInteractorProvider::class.java).providesSingleton()
    bind(ITemplateFragmentAnalytics::class.java).to(TemplateFragmentAnalyticsInteractor::class.java).singleton()
    bind(ITemplateFragmentBaseViewModel::class.java)
        .withName("ViewModelFactory")
        .toProvider(ViewModelFactoryProvider::class.java).providesSingleton()
    }
  /**
   * Hands back the injected interactor unchanged; because that type is bound as a singleton, each
   * get returns the same object.
   */
  class ViewModelInteractorProvider @Inject constructor(private val fragmentInteractorDi: ITemplateFragmentInteractorDi) : Provider<ITemplateFragmentInteractorDi> {
    override fun get(): ITemplateFragmentInteractorDi {
      return fragmentInteractorDi
    }

  }
  class ViewModelFactoryProvider @Inject constructor(val scope: Scope,
                                                     private val defaultSavedState: Bundle,
                                                     private val registryOwner: SavedStateRegistryOwner,
                                                     private val storeOwner: ViewModelStoreOwner,
  ) : Provider<ITemplateFragmentBaseViewModel> {
    override fun get(): ITemplateFragmentBaseViewModel {
      // RouterWatcher gets this provider, the registry owner and the default bundle and serves as
      // the factory; ViewModelProvider only uses it when the store owner holds no
      // TemplateFragmentViewModel yet.
      val factory = RouterWatcher(this, registryOwner, defaultSavedState)
      val provider = ViewModelProvider(storeOwner, factory)
      return provider[TemplateFragmentViewModel::class.java]
    }

    /**
     * Runs on the receiver scope, not on the scope field: the module is installed there and the
     * named instance read back from it, so the install must come first.
     */
    fun Scope.withSavedState(handle: SavedStateHandle): ITemplateFragmentBaseViewModel? {
      // binds the handle and a named view model for it in a fresh module of this scope
      val module = ModuleOutlines.newModule(this, "<this>", handle, "handle")
      ModuleOutlines.bindTo(
          ModuleOutlines.bindNamed(module, SavedStateHandle::class.java, handle,
              ITemplateFragmentBaseViewModel::class.java, "ViewModelSavedState"),
          TemplateFragmentViewModel::class.java, module, State::class.java, SaveStateProvider::class.java)
      installModules(module)
      return getInstance(ITemplateFragmentBaseViewModel::class.java, "ViewModelSavedState")
    }
  }
  /**
   * Builds the State by wrapping this provider, whose handle field carries the SavedStateHandle,
   * in SavedHandleState.
   */
  class SaveStateProvider @Inject constructor(val handle: SavedStateHandle) : Provider<State<*>> {
    override fun get(): State<*> {
      return SavedHandleState(this)
    }
  }
}
