/*
 * Builds a HowToPlayDialogViewModel for Toothpick with the no-argument constructor. It then runs
 * the BaseViewModel member injector on the instance using the scope handed in, so injected base
 * fields are set before the instance is returned. No flag is set, so each call gives a new view
 * model.
 */
package com.garvolor.colorbynumber.ui.dialogs.how_to_play

import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector
import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class HowToPlayDialogViewModel__Factory: Factory<HowToPlayDialogViewModel> {

  private val isSingleton = false
  private val isScoped = false
  private val isEager = false
  private val isReleasable = false

      /**
       * The injector is made once per factory and reused for every instance.
       */
      private val memberInjector: MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()



  override fun createInstance(scope: Scope): HowToPlayDialogViewModel {
    val target = getTargetScope(scope)
     val instance =  HowToPlayDialogViewModel(

    )
      memberInjector.inject(instance, target)

      return instance
  }

  override fun getTargetScope(scope: Scope): Scope {

    return scope

  }

  override fun hasScopeAnnotation(): Boolean {
    return isScoped
  }

  override fun hasSingletonAnnotation(): Boolean {
    return isSingleton
  }

  override fun hasReleasableAnnotation(): Boolean {
    return isReleasable
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return isEager
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return isEager
  }

}
