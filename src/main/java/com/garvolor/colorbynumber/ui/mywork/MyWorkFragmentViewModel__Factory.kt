/*
 * Builds MyWorkFragmentViewModel: it takes IMyWorkFragmentInteractor from the asking scope, calls
 * the constructor, then runs BaseViewModel's member injector on the new object. Every flag reports
 * false and the target scope is the asking one, so each request makes a new view model.
 */
package com.garvolor.colorbynumber.ui.mywork

import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector
import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope
import com.garvolor.colorbynumber.domain.interactor.my_work.IMyWorkFragmentInteractor

class MyWorkFragmentViewModel__Factory : Factory<MyWorkFragmentViewModel> {
  private val memberInjector: MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()

  override fun createInstance(scope:Scope): MyWorkFragmentViewModel {
    val backTrackingScope:Scope = getTargetScope(scope)
    val myWorkFragmentViewModel:MyWorkFragmentViewModel = MyWorkFragmentViewModel(
        (backTrackingScope.getInstance(IMyWorkFragmentInteractor::class.java)) as IMyWorkFragmentInteractor
        )
    // Base-class fields are filled only here, after construction, so the constructor's property
    // initializers cannot rely on them.
    memberInjector.inject(myWorkFragmentViewModel, backTrackingScope)
    return myWorkFragmentViewModel
  }

   override fun hasReleasableAnnotation() = false

   override fun hasSingletonAnnotation() = false

   override fun hasScopeAnnotation() = false

   override fun hasProvidesSingletonAnnotation() = false

   override fun hasProvidesReleasableAnnotation() = false

   override fun getTargetScope(scope:Scope) = scope

}
