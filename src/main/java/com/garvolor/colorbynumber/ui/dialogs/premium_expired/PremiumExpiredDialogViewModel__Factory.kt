/*
 * Builds PremiumExpiredDialogViewModel for a Toothpick scope. Each of the seven constructor
 * dependencies is looked up in the requesting scope, and then the base view-model member injector
 * fills the inherited injected fields on the new instance. Every annotation flag returns false, so
 * the view model is treated as unscoped and each request builds a new one; any caching comes from
 * the bindings that use this factory.
 */
package com.garvolor.colorbynumber.ui.dialogs.premium_expired

import com.garvolor.vbplugin.domain.core.apis.ICoreExternalApi
import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.IPremiumExpiredDialogInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.IPremiumExpiredDialogRouter
import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class PremiumExpiredDialogViewModel__Factory : Factory<PremiumExpiredDialogViewModel> {
  /**
   * Fills the inherited injected members; the view model is passed to it as a BaseViewModel.
   */
  private val memberInjector = BaseViewModel__MemberInjector() as MemberInjector<BaseViewModel>

  override fun createInstance(scope: Scope): PremiumExpiredDialogViewModel {
    val targetScope = getTargetScope(scope)
    val interactor = targetScope.getInstance(IPremiumExpiredDialogInteractor::class.java)
    val router = targetScope.getInstance(IPremiumExpiredDialogRouter::class.java)
    val popupInteractor = targetScope.getInstance(IPopupInteractor::class.java)
    val analyticsInteractor = targetScope.getInstance(IAnalyticsInteractor::class.java)
    val dispatchers = targetScope.getInstance(IDispatchers::class.java)
    val applicationScope = targetScope.getInstance(IApplicationScope::class.java)
    val coreExternalApi = targetScope.getInstance(ICoreExternalApi::class.java)
    val dialogViewModel =
        PremiumExpiredDialogViewModel(interactor, router, popupInteractor, analyticsInteractor, dispatchers, applicationScope, coreExternalApi)
    // Member injection runs after construction and before the instance is returned, using the same
    // scope as the constructor lookups.
    memberInjector.inject(dialogViewModel, targetScope)
    return dialogViewModel
  }

  /**
   * Returns the incoming scope unchanged, so the dependencies resolve from the scope that made the
   * request.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
