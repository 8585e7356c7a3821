/*
 * Fills the game scene fragment's fields from a Toothpick scope. Most dependencies are looked up
 * here, once each, and stored on the fragment. The libgdx state processor is the one exception: it
 * is stored as a provider, so instances are obtained only when the fragment asks for them.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx

import ads.view.BannerHost
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IGameSceneLibgdxFragmentInteractor as IGameSceneLibgdxFragmentActions
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.LibgdxStateProcessor
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.platform.IAppInfoTracker
import com.garvolor.image_loader.api.ImageLoaderApi
import com.garvolor.vbplugin.domain.core.apis.CoreAdsApi
import javax.inject.Provider
import toothpick.MemberInjector
import toothpick.Scope

class GameSceneLibgdxFragment__MemberInjector : MemberInjector<GameSceneLibgdxFragment> {

  override fun inject(target: GameSceneLibgdxFragment, scope: Scope) { 
    // The view model is looked up by its interface, so the scope must bind
    // IGameSceneLibgdxFragmentViewModel for this cast to succeed.
    target.viewModel = (scope.getInstance(IGameSceneLibgdxFragmentViewModel::class.java) as IGameSceneLibgdxFragmentViewModel)
    // The import alias means actions is looked up under the same interactor interface that the
    // view model's constructor receives.
    target.actions = scope.getInstance(IGameSceneLibgdxFragmentActions::class.java) as IGameSceneLibgdxFragmentActions
    target.dispatchers = scope.getInstance(IDispatchers::class.java) as IDispatchers
    target.coreAdsApi = scope.getInstance(CoreAdsApi::class.java) as CoreAdsApi
    // getProvider defers creating a LibgdxStateProcessor until get is called on the provider.
    target.libgdxStateProcessorProvider = scope.getProvider(LibgdxStateProcessor::class.java) as Provider<LibgdxStateProcessor>
    target.fragmentLifecycle = scope.getInstance(IFragmentLifecycle::class.java) as IFragmentLifecycle
    target.imageLoader = scope.getInstance(ImageLoaderApi.IImageLoader::class.java) as ImageLoaderApi.IImageLoader
    target.appInfoTracker = scope.getInstance(IAppInfoTracker::class.java) as IAppInfoTracker
    target.bannerHost = scope.getInstance(BannerHost::class.java) as BannerHost
  }

}
