/*
 * Toothpick factory that builds an InfoSystemPopupTriggerInteractor. It resolves each of the five
 * constructor dependencies from the scope it is given and passes them to the constructor by name.
 * Every annotation query returns false, and the target scope is the caller's scope, so nothing
 * here ties the instance to a particular scope.
 */
package com.garvolor.colorbynumber.ui.infosystem

import com.garvolor.common.lifecycle.IApplicationTracker
import com.garvolor.vbplugin.domain.core.apis.ICoreAppStateApi
import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import toothpick.Factory
import toothpick.Scope
import com.garvolor.colorbynumber.domain.utils.IPremiumPopupManager

class InfoSystemPopupTriggerInteractor__Factory : Factory<InfoSystemPopupTriggerInteractor> {

  override fun createInstance(scope: Scope): InfoSystemPopupTriggerInteractor {
    // getTargetScope returns its argument unchanged, so every dependency is looked up in the
    // requesting scope.
    val factoryScope = getTargetScope(scope)
    @Suppress("UNCHECKED_CAST")
    val infoSystemPopupTriggerRouter = factoryScope.getInstance(IInfoSystemPopupTriggerRouter::class.java) as IInfoSystemPopupTriggerRouter
    @Suppress("UNCHECKED_CAST")
    val infoSystemInteractor = factoryScope.getInstance(IInfoSystemInteractor::class.java) as IInfoSystemInteractor
    @Suppress("UNCHECKED_CAST")
    val premiumPopupManager = factoryScope.getInstance(IPremiumPopupManager::class.java) as IPremiumPopupManager
    @Suppress("UNCHECKED_CAST")
    val applicationTracker = factoryScope.getInstance(IApplicationTracker::class.java) as IApplicationTracker
    @Suppress("UNCHECKED_CAST")
    val coreAppStateApi = factoryScope.getInstance(ICoreAppStateApi::class.java) as ICoreAppStateApi
    // The arguments are passed by name, so their order here does not have to follow the
    // constructor's parameter order.
    return InfoSystemPopupTriggerInteractor(infoSystemInteractor = infoSystemInteractor, router = infoSystemPopupTriggerRouter, premiumPopupManager = premiumPopupManager, applicationTracker = applicationTracker, coreAppStateApi = coreAppStateApi)
  }

  /**
   * The class has no scope annotation, so the instance is built in whatever scope asked for it.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
