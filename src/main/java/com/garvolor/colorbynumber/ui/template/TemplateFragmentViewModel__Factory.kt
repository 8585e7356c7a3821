/*
 * Creates TemplateFragmentViewModel by resolving its interactor from the requesting scope and
 * calling the constructor. It then runs the BaseViewModel member injector on the result with the
 * same scope.
 */
package com.garvolor.colorbynumber.ui.template

import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector
import templateapi.ITemplateFragmentInteractor
import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class TemplateFragmentViewModel__Factory: Factory<TemplateFragmentViewModel> {
    /**
     * One member injector is made per factory and reused for every instance it creates.
     */
    private val memberInjector: MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()

    override fun createInstance(scope: Scope): TemplateFragmentViewModel {
      var targetScope = getTargetScope(scope)

      var r: TemplateFragmentViewModel
      val interactor = targetScope.getInstance(ITemplateFragmentInteractor::class.java) as ITemplateFragmentInteractor
      r = TemplateFragmentViewModel(interactor
      )
      // Member injection runs after the constructor returns, so the fields it fills are not yet
      // set inside the constructor or init blocks.
      memberInjector.inject(r, targetScope)
      return r
    }

    override fun hasScopeAnnotation() = false

    override fun getTargetScope(scope: Scope) = scope

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasReleasableAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false

    override fun hasSingletonAnnotation() = false
}
