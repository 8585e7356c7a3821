package com.garvolor.colorbynumber.ui.tutorial_likes

import interactor.TutorialLikesFragmentActions
import toothpick.MemberInjector
import toothpick.Scope
import viewmodel.TutorialLikesViewModelContract

class TutorialLikesFragment__MemberInjector : MemberInjector<TutorialLikesFragment> {

  override fun inject(target: TutorialLikesFragment, scope: Scope) {
    // The view model is set before the actions, and both come from the scope passed to inject.
    target.setViewModel(scope.getInstance(TutorialLikesViewModelContract::class.java) as TutorialLikesViewModelContract)
    target.setActions(scope.getInstance(TutorialLikesFragmentActions::class.java) as TutorialLikesFragmentActions)
  }
}
