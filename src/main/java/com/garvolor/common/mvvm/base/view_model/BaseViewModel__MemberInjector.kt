/*
 * Fills BaseViewModel's lateinit moduleScope from the IModuleScope binding of the given Toothpick
 * scope.
 */
package com.garvolor.common.mvvm.base.view_model

import com.garvolor.common.coroutines.IModuleScope
import toothpick.MemberInjector
import toothpick.Scope

class BaseViewModel__MemberInjector : MemberInjector<BaseViewModel> {
  override fun inject(target: BaseViewModel, scope: Scope) {
    target.moduleScope = (scope.getInstance(IModuleScope::class.java) as IModuleScope)
  }
}
