/*
 * Builds PremiumDialogInteractor for the Toothpick injector by taking each constructor dependency
 * from the scope it is given. No other target scope is chosen, and every annotation flag reports
 * false. So no singleton, scope or releasable handling applies to the interactor.
 */
package com.garvolor.colorbynumber.ui.dialogs.premium

import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.data.IResourceProvider
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.domain.interactor.dialogs.PremiumDialogState
import com.garvolor.colorbynumber.domain.interactor.subscription.ISubscriptionInteractor
import toothpick.Factory
import toothpick.Scope

class PremiumDialogInteractor__Factory : Factory<PremiumDialogInteractor> {

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * The State lookup uses the raw class, so the cast to State<PremiumDialogState> is unchecked.
   * Whatever State the scope binds is assumed to carry the premium dialog state.
   */
  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: Scope): PremiumDialogInteractor {
    val targetScope = getTargetScope(scope)
    // The getInstance calls follow the order of the constructor parameters. Each one must resolve
    // in the target scope for the interactor to be built.
    return PremiumDialogInteractor(targetScope.getInstance(IFragmentInteractorParams::class.java) as IFragmentInteractorParams, targetScope.getInstance(State::class.java) as State<PremiumDialogState>, targetScope.getInstance(ISubscriptionInteractor::class.java) as ISubscriptionInteractor, targetScope.getInstance(IResourceProvider::class.java) as IResourceProvider, targetScope.getInstance(IInfoSystemInteractor::class.java) as IInfoSystemInteractor)
  }

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
