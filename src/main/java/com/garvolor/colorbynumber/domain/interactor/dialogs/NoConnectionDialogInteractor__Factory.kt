/*
 * Toothpick factory that builds NoConnectionDialogInteractor from the scope it is given: it looks
 * up the fragment params, the argument State, dispatchers, game analytics, device service and
 * inventory by class, casts each, and calls the constructor in that order. Every annotation flag
 * is false, so nothing is cached and each request gets a new instance.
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

class NoConnectionDialogInteractor__Factory : Factory<NoConnectionDialogInteractor> {
  override fun createInstance(scope: Scope): NoConnectionDialogInteractor {
    val targetScope = getTargetScope(scope)
    val params = targetScope.getInstance(IFragmentInteractorParams::class.java) as IFragmentInteractorParams
    // The raw State class is the key, so the cast to State<NoConnectionDialogState> relies on the
    // scope binding that type; with erasure, a different type would surface only when a field of
    // the state is read.
    val args = targetScope.getInstance(State::class.java) as State<NoConnectionDialogState>
    val dispatchers = targetScope.getInstance(IDispatchers::class.java) as IDispatchers
    val gameAnalyticsInteractor = targetScope.getInstance(IGameAnalyticsInteractor::class.java) as IGameAnalyticsInteractor
    val deviceService = targetScope.getInstance(IDeviceService::class.java) as IDeviceService
    val inventoryInteractor = targetScope.getInstance(IInventoryInteractor::class.java) as IInventoryInteractor
    return NoConnectionDialogInteractor(params, args, dispatchers, gameAnalyticsInteractor, deviceService, inventoryInteractor)
  }

  override fun hasReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun getTargetScope(scope: Scope) = scope

  override fun hasProvidesSingletonAnnotation() = false
}
