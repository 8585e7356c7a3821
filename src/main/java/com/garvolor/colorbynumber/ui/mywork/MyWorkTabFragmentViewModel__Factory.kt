/*
 * Builds MyWorkTabFragmentViewModel. The constructor takes nothing, so only BaseViewModel's member
 * injector reads the scope, and it fills the base-class fields after construction. Every flag
 * reports false and the target scope is the asking one, so each request builds a fresh view model
 * there.
 */
package com.garvolor.colorbynumber.ui.mywork

import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector
import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class MyWorkTabFragmentViewModel__Factory : Factory<MyWorkTabFragmentViewModel> {
  private val memberInjector: MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()

  override fun createInstance(scope:Scope): MyWorkTabFragmentViewModel {
    val backTrackingScope:Scope = getTargetScope(scope)
    val myWorkTabFragmentViewModel:MyWorkTabFragmentViewModel = MyWorkTabFragmentViewModel()
    memberInjector.inject(myWorkTabFragmentViewModel, backTrackingScope)
    return myWorkTabFragmentViewModel
  }

   override fun hasReleasableAnnotation() = false

   override fun hasSingletonAnnotation() = false

   override fun hasScopeAnnotation() = false

   override fun hasProvidesSingletonAnnotation() = false

   override fun hasProvidesReleasableAnnotation() = false

   override fun getTargetScope(scope:Scope) = scope

}
