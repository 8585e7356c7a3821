/*
 * Sets the fragment's viewModel and actions fields by looking up each type in the given scope and
 * casting the result.
 */
package com.garvolor.colorbynumber.ui.tutorial_likes

import com.garvolor.colorbynumber.domain.interactor.tutorial_likes.ITutorialLikesFragmentInteractor as TutorialLikesFragmentActions
import toothpick.MemberInjector
import toothpick.Scope

class TutorialLikesFragment__MemberInjector : MemberInjector<TutorialLikesFragment> {

  override fun inject(target: TutorialLikesFragment, scope: Scope) {
    target.viewModel = scope.getInstance(TutorialLikesViewModelContract::class.java) as TutorialLikesViewModelContract
    // ViewModelFactoryModule binds this interface to a singleton TutorialLikesFragmentInteractor.
    target.actions = scope.getInstance(TutorialLikesFragmentActions::class.java) as TutorialLikesFragmentActions
  }
}
