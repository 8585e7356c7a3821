/*
 * Toothpick factory for ContinueColoringDialogInteractor. It resolves all eleven constructor
 * dependencies from the scope it receives and reports no scope, singleton or releasable
 * annotation.
 */
package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import toothpick.Factory
import toothpick.Scope
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.colorbynumber.domain.utils.IDeviceService
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.IGameAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor

class ContinueColoringDialogInteractor__Factory : Factory<ContinueColoringDialogInteractor> {
  /**
   * Resolution starts in the scope passed in, so per-dialog bindings such as the router and the
   * State must be reachable from it.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun createInstance(scope: Scope): ContinueColoringDialogInteractor {
    val targetScope = getTargetScope(scope)
    // Arguments follow the constructor's order. The router is requested by its concrete class and
    // the rest by interface, and the raw State instance is cast to the dialog's args contract
    // without any runtime check on its type argument.
    return ContinueColoringDialogInteractor(targetScope.getInstance(ContinueColoringDialogRouter::class.java), targetScope.getInstance(IGameAnalyticsInteractor::class.java), targetScope.getInstance(State::class.java) as State<ContinueColoringDialogArgsContract>, targetScope.getInstance(IFragmentInteractorParams::class.java), targetScope.getInstance(IDispatchers::class.java), targetScope.getInstance(IDeviceService::class.java), targetScope.getInstance(IApplicationScope::class.java), targetScope.getInstance(IPopupInteractor::class.java), targetScope.getInstance(ICoreNavigationApi::class.java), targetScope.getInstance(ICoreAnalyticsApi::class.java), targetScope.getInstance(IInventoryInteractor::class.java)
)
}
}
