/*
 * Builds DifficultySelectorPopupFragmentInteractor for the toothpick injector by resolving each of
 * its nine constructor dependencies from the given scope and passing them in order.
 */
package com.garvolor.colorbynumber.domain.interactor.difficulty_selector_popup

import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle
import com.garvolor.colorbynumber.domain.repository.IAppSettingsRepository
import toothpick.Factory
import toothpick.Scope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor

class DifficultySelectorPopupFragmentInteractor__Factory : Factory<DifficultySelectorPopupFragmentInteractor> {
  public override fun createInstance(scope: Scope): DifficultySelectorPopupFragmentInteractor {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(IDispatchers::class.java)
    // The lookup uses the raw State class, so the result is cast unchecked to
    // State<IDifficultySelectorPopupFragmentState>. A State bound with another type argument would
    // only fail later, when the interactor reads it.
    val param2 = targetScope.getInstance(State::class.java) as State<IDifficultySelectorPopupFragmentState>
    val param3 = targetScope.getInstance(IDifficultySelectorPopupFragmentRouter::class.java)
    val param4 = targetScope.getInstance(IFragmentInteractorParams::class.java)
    val param5 = targetScope.getInstance(IFragmentLifecycle::class.java)
    val param6 = targetScope.getInstance(IDifficultySelectorPopupFragmentAnalyticsInteractor::class.java)
    val param7 = targetScope.getInstance(IAppSettingsRepository::class.java)
    val param8 = targetScope.getInstance(IPopupInteractor::class.java)
    val param9 = targetScope.getInstance(IFragmentNavigationLifecycle::class.java)
    // Arguments follow the constructor's parameter order exactly, so adding or reordering a
    // constructor parameter needs the same change here.
    return DifficultySelectorPopupFragmentInteractor(param1, param2, param3, param4, param5, param6, param7, param8, param9)
  }

  /**
   * All flags report false and getTargetScope returns the given scope, so every dependency comes
   * from the requesting scope.
   */
  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun getTargetScope(scope: Scope): Scope = scope
}
