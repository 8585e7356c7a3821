/*
 * Injects BaseController's two lateinit fields by asking the given scope, including its parents,
 * for IViewModel and IControllerInteractor. A controller must go through this step before either
 * field is read.
 */
package com.garvolor.common.mvvm.base.controller

import controller.IControllerInteractor
import controller.IViewModel

import toothpick.MemberInjector
import toothpick.Scope

class BaseController__MemberInjector : MemberInjector<com.garvolor.common.mvvm.base.controller.BaseController> {
  override fun inject(target : com.garvolor.common.mvvm.base.controller.BaseController, scope: Scope) {
      target.baseViewModel = scope.getInstance(IViewModel::class.java) as IViewModel
      target.controllerInteractor = scope.getInstance(IControllerInteractor::class.java) as IControllerInteractor
  }
}
