/*
 * Creates NoMoreHintsDialogViewModel by resolving its router, dialog state, popup interactor,
 * application scope and hints interactor from the given scope, then runs the BaseViewModel member
 * injector on the new object. Constructor injection comes first and field injection second, so
 * fields set by that injector are still unset while the constructor runs. No flag is set, so each
 * request builds a fresh view model.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_more_hints

import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.INoMoreHintsDialogInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.INoMoreHintsDialogRouter
import com.garvolor.colorbynumber.domain.interactor.dialogs.NoMoreHintsDialogState
import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class NoMoreHintsDialogViewModel__Factory : Factory<NoMoreHintsDialogViewModel> {
  private val memberInjector: MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()

  public override fun createInstance(scope: Scope): NoMoreHintsDialogViewModel {
    val p0: Scope = getTargetScope(scope)
    // State is looked up by its raw class and cast without a runtime check because generics are
    // erased; the State bound in scope must hold a NoMoreHintsDialogState.
    val p1: NoMoreHintsDialogViewModel =
        NoMoreHintsDialogViewModel(p0.getInstance(INoMoreHintsDialogRouter::class.java),
        p0.getInstance(State::class.java) as State<NoMoreHintsDialogState>, p0.getInstance(IPopupInteractor::class.java),
        p0.getInstance(IApplicationScope::class.java),
        p0.getInstance(INoMoreHintsDialogInteractor::class.java))
    memberInjector.inject(p1, p0)
    return p1
  }

  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false
}
