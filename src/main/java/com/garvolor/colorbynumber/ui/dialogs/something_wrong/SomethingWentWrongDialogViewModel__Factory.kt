/*
 * Builds SomethingWentWrongDialogViewModel for Toothpick in two steps. First it resolves eight
 * constructor dependencies from the scope and calls the constructor. Then it runs the
 * BaseViewModel member injector on the new object. The scope is used unchanged, and every
 * annotation flag returns false, so each call yields a new view model.
 */
package com.garvolor.colorbynumber.ui.dialogs.something_wrong

import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher
import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.dialogs.ISomethingWentWrongDialogInteractor
import com.garvolor.colorbynumber.domain.interactor.dialogs.ISomethingWentWrongDialogRouter
import com.garvolor.colorbynumber.domain.interactor.dialogs.SomethingWentWrongDialogState
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.common.mvvm.base.interactor.State
import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

@Suppress("CanBeVal", "LocalVariableName", "PrivatePropertyName", "ClassName", "UNCHECKED_CAST")
class SomethingWentWrongDialogViewModel__Factory :
    Factory<SomethingWentWrongDialogViewModel> {
  /**
   * Created once per factory and reused for every instance. It fills only the injected members
   * declared on BaseViewModel.
   */
  private val memberInjector: MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()
  override fun createInstance(scope: Scope): SomethingWentWrongDialogViewModel {
    var target = getTargetScope(scope)
    // The State lookup is by raw class, and the cast to State<SomethingWentWrongDialogState> is
    // unchecked because generics are erased. Whatever State binding the scope holds is what
    // args.get() returns.
    var obj = SomethingWentWrongDialogViewModel(target.getInstance(ISomethingWentWrongDialogRouter::class.java) as ISomethingWentWrongDialogRouter, target.getInstance(State::class.java) as State<SomethingWentWrongDialogState>, target.getInstance(IPopupInteractor::class.java) as IPopupInteractor, target.getInstance(IDispatchers::class.java) as IDispatchers, target.getInstance(IApplicationScope::class.java) as IApplicationScope, target.getInstance(IAnalyticsInteractor::class.java) as IAnalyticsInteractor, target.getInstance(ISomethingWentWrongDialogInteractor::class.java) as ISomethingWentWrongDialogInteractor, target.getInstance(SingleJobCoroutineLauncher::class.java) as SingleJobCoroutineLauncher)
    // Member injection runs after construction, so those members are not yet set while the
    // constructor runs. They are filled before the object is returned.
    memberInjector.inject(obj, target)
    return obj
  }


  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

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
