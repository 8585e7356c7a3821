/*
 * Fills four injected properties of GameStartPopupLibgdxFragment from a Toothpick scope: view
 * model, actions, image loader and date time provider.
 */
package com.garvolor.colorbynumber.ui.game_start_popup_libgdx

import com.garvolor.colorbynumber.domain.interactor.game_start_popup_libgdx.IGameStartPopupLibgdxFragmentActions
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader

import toothpick.MemberInjector
import toothpick.Scope

class GameStartPopupLibgdxFragment__MemberInjector : MemberInjector<GameStartPopupLibgdxFragment> {
    /**
     * Each lookup is by interface type, so the fragment receives whatever the scope binds to that
     * interface.
     */
    override fun inject(target: GameStartPopupLibgdxFragment, scope: Scope) {
        target.viewModel = scope.getInstance(IGameStartPopupLibgdxFragmentViewModel::class.java)
        target.actions = scope.getInstance(IGameStartPopupLibgdxFragmentActions::class.java)
        target.imageLoader = scope.getInstance(IImageLoader::class.java)
        target.dateTimeProvider = scope.getInstance(IDateTimeProvider::class.java)
    }
}
