package com.garvolor.colorbynumber.ui.dialogs.statistics

import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector
import com.garvolor.common.coroutines.IDispatchers
import interactor.IUserPropertiesInteractor
import com.garvolor.colorbynumber.domain.repository.IResourceRepository
import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class StatisticsViewModel__Factory : Factory<StatisticsViewModel> {

  /**
   * Only BaseViewModel members are injected; this class declares no injected fields of its own.
   */
  private val memberInjector: MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()

  override fun createInstance(scope: Scope): StatisticsViewModel {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(IUserPropertiesInteractor::class.java)
    val param2 = targetScope.getInstance(IDispatchers::class.java)
    val param3 = targetScope.getInstance(IResourceRepository::class.java)
    // Constructor dependencies come first; base-class members are injected afterwards, so they are
    // unset while constructors and init blocks run.
    val instance = StatisticsViewModel(param1, param2, param3)
    memberInjector.inject(instance, targetScope)
    return instance
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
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
}
