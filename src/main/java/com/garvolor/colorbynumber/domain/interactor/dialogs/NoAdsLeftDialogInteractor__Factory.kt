/*
 * Toothpick factory that assembles NoAdsLeftDialogInteractor from six scope lookups, each resolved
 * by interface class and cast to that interface, then passed to the constructor in parameter
 * order. With every annotation flag false and the target scope being the one handed in, each call
 * builds a fresh interactor.
 */
package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.interactor.IGameAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.colorbynumber.domain.utils.IDeviceService
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.mvvm.base.interactor.State
import toothpick.Factory
import toothpick.Scope

class NoAdsLeftDialogInteractor__Factory : Factory<NoAdsLeftDialogInteractor> {
  override fun createInstance(scope: Scope): NoAdsLeftDialogInteractor {
    val targetScope = getTargetScope(scope)
    val params = targetScope.getInstance(IFragmentInteractorParams::class.java) as IFragmentInteractorParams
    // Keyed by the raw State class: the scope's State binding supplies the arguments, and the cast
    // to State<NoAdsLeftDialogState> is not checked at runtime because of type erasure.
    val args = targetScope.getInstance(State::class.java) as State<NoAdsLeftDialogState>
    val dispatchers = targetScope.getInstance(IDispatchers::class.java) as IDispatchers
    val gameAnalyticsInteractor = targetScope.getInstance(IGameAnalyticsInteractor::class.java) as IGameAnalyticsInteractor
    val deviceService = targetScope.getInstance(IDeviceService::class.java) as IDeviceService
    val inventoryInteractor = targetScope.getInstance(IInventoryInteractor::class.java) as IInventoryInteractor
    return NoAdsLeftDialogInteractor(params, args, dispatchers, gameAnalyticsInteractor, deviceService, inventoryInteractor)
  }

  override fun hasReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun getTargetScope(scope: Scope) = scope

  override fun hasProvidesSingletonAnnotation() = false
}
