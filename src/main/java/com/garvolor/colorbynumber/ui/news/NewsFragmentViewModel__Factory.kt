/*
 * Creates NewsFragmentViewModel by resolving INewsFragmentInteractor and IFragmentLifecycle from
 * the scope, constructing the view model and then running the BaseViewModel member injector on it.
 * Construction must come first because the injector fills fields of an existing object. The flags
 * report no scope or singleton marking, so the instance is not kept by the factory.
 */
package com.garvolor.colorbynumber.ui.news

import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector

import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle

import com.garvolor.colorbynumber.domain.interactor.news.INewsFragmentInteractor

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class NewsFragmentViewModel__Factory : Factory<NewsFragmentViewModel> {

  /**
   * Injects only members declared on BaseViewModel; this view model's own dependencies arrive
   * through its constructor.
   */
  private val memberInjector: MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()

  override fun createInstance(scope: Scope): NewsFragmentViewModel {
    val finalScope = getTargetScope(scope)
    val interactor = finalScope.getInstance(INewsFragmentInteractor::class.java) as INewsFragmentInteractor
    val fragmentLifecycle = finalScope.getInstance(IFragmentLifecycle::class.java) as IFragmentLifecycle
    val newsFragmentViewModel = NewsFragmentViewModel(interactor, fragmentLifecycle)
    memberInjector.inject(newsFragmentViewModel, finalScope)
    return newsFragmentViewModel
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false
}
