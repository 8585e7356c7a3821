/*
 * Builds TutorialLikesFragmentViewModel for Toothpick: it takes the screen interactor from the
 * given scope for the constructor, then fills the fields declared on BaseViewModel, and asks for
 * no scoping or caching.
 */
package com.garvolor.colorbynumber.ui.tutorial_likes

import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector
import com.garvolor.colorbynumber.domain.interactor.tutorial_likes.TutorialLikesScreenInteractor
import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class TutorialLikesFragmentViewModel__Factory : Factory<TutorialLikesFragmentViewModel> {

  /**
   * One injector instance is shared by every view model this factory creates.
   */
  private val memberInjector: MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()

  override fun createInstance(scope: Scope): TutorialLikesFragmentViewModel {
    val targetScope = getTargetScope(scope)
    val tutorialLikesFragmentViewModel = TutorialLikesFragmentViewModel(targetScope.getInstance(TutorialLikesScreenInteractor::class.java) as TutorialLikesScreenInteractor)
    // Runs after construction, so the base fields are set before the caller gets the instance.
    memberInjector.inject(tutorialLikesFragmentViewModel, targetScope)
    return tutorialLikesFragmentViewModel
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every flag is false, so Toothpick keeps no instance and each request builds a new one.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
