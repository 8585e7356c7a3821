/*
 * Creates NewsTabFragmentViewModel with its empty constructor, then runs the BaseViewModel member
 * injector on it against the same scope so that fields declared in the base class get filled. All
 * annotation flags are false, so the factory neither keeps the instance nor picks another scope.
 */
package com.garvolor.colorbynumber.ui.news

import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class NewsTabFragmentViewModel__Factory : Factory<NewsTabFragmentViewModel> {

  private val memberInjector: MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()

  override fun createInstance(scope: Scope): NewsTabFragmentViewModel {
    val finalScope = getTargetScope(scope)
    val newsTabFragmentViewModel = NewsTabFragmentViewModel()
    memberInjector.inject(newsTabFragmentViewModel, finalScope)
    return newsTabFragmentViewModel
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
