/*
 * Sets the four injected fields of a GameEndFragment from the given scope. Every lookup is
 * unnamed, so the view model comes from an unnamed IGameEndFragmentViewModel binding and not from
 * the QUALIFIER-named one in ViewModelFactoryModule.
 */
package com.garvolor.colorbynumber.ui.gameend

import com.garvolor.colorbynumber.domain.interactor.gameend.IGameEndFragmentActions
import com.garvolor.common.mvvm.api.AsyncLayoutInflaterApi.IAsyncLayoutInflater
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader
import toothpick.MemberInjector
import toothpick.Scope

class GameEndFragment__MemberInjector : MemberInjector<GameEndFragment> {
  override fun inject(target: GameEndFragment, scope: Scope) {
    // Fields are assigned in this order, so if a lookup throws, the fields after it stay unset.
    target.viewModel = ((scope.getInstance(IGameEndFragmentViewModel::class.java) as IGameEndFragmentViewModel))
    target.imageLoader = ((scope.getInstance(IImageLoader::class.java) as IImageLoader))
    target.actions = ((scope.getInstance(IGameEndFragmentActions::class.java) as IGameEndFragmentActions))
    target.asyncLayoutInflater = ((scope.getInstance(IAsyncLayoutInflater::class.java) as IAsyncLayoutInflater))
  }
}
