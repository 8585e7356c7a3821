/*
 * Builds PremiumDialogViewModel for Toothpick. createInstance pulls each of the ten constructor
 * dependencies from the target scope in constructor order, calls the constructor, and then lets
 * the BaseViewModel member injector fill the base class's injected fields from the same scope.
 * getTargetScope returns the incoming scope and every annotation flag returns false, so the view
 * model is built in whichever scope requests it and is not kept there as a singleton.
 */
package com.garvolor.colorbynumber.ui.dialogs.premium

import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector
import com.garvolor.vbplugin.domain.core.apis.ICoreExternalApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.domain.interactor.dialogs.IPremiumDialogRouter
import com.garvolor.colorbynumber.domain.interactor.dialogs.IPremiumDialogInteractor
import app.info.viewmodel.IInfoSystemActions
import com.garvolor.colorbynumber.domain.data.IResourceProvider
import com.garvolor.colorbynumber.domain.interactor.dialogs.PremiumDialogState
import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor

class PremiumDialogViewModel__Factory : Factory<PremiumDialogViewModel> {
  private val memberInjector: MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()

  override fun createInstance(scope: Scope): PremiumDialogViewModel {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(IPremiumDialogInteractor::class.java)
    val param2 = targetScope.getInstance(IPremiumDialogRouter::class.java)
    // The lookup uses the raw State class because generic arguments are erased at run time; the
    // cast is unchecked, so the scope's State binding must hold a PremiumDialogState.
    val param3 = targetScope.getInstance(State::class.java) as State<PremiumDialogState>
    val param4 = targetScope.getInstance(IPopupInteractor::class.java)
    val param5 = targetScope.getInstance(IAnalyticsInteractor::class.java)
    val param6 = targetScope.getInstance(IApplicationScope::class.java)
    val param7 = targetScope.getInstance(IInfoSystemActions::class.java)
    val param8 = targetScope.getInstance(ICoreExternalApi::class.java)
    val param9 = targetScope.getInstance(ICoreNetworkApi::class.java)
    val param10 = targetScope.getInstance(IResourceProvider::class.java)
    val pp_PremiumDialogViewModel = PremiumDialogViewModel(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10)
    // Member injection needs an existing instance, so it runs after construction; only fields
    // declared on BaseViewModel are filled here.
    memberInjector.inject(pp_PremiumDialogViewModel, targetScope)
    return pp_PremiumDialogViewModel
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Each flag is false because the view model class carries no scope, singleton or releasable
   * annotation.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
