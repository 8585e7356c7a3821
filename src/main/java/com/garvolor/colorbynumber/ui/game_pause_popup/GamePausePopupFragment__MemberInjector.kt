/*
 * Sets the fragment's viewModel, actions and imageLoader fields from the scope it is given.
 */
package com.garvolor.colorbynumber.ui.game_pause_popup

import com.garvolor.colorbynumber.domain.interactor.game_pause_popup.IGamePausePopupFragmentActions
import toothpick.MemberInjector
import toothpick.Scope
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader

class GamePausePopupFragment__MemberInjector : MemberInjector<GamePausePopupFragment> {
  override fun inject(target: GamePausePopupFragment, scope: Scope) {
    // The view model is requested by interface, so the binding in the scope decides which
    // implementation the fragment gets.
    target.viewModel = scope.getInstance(IGamePausePopupFragmentViewModel::class.java)
    target.actions = scope.getInstance(IGamePausePopupFragmentActions::class.java)
    target.imageLoader = scope.getInstance(IImageLoader::class.java)
  }
}
