/*
 * Registers app-wide Toothpick bindings, mostly interface-to-implementation pairs marked singleton
 * so each key yields one cached object. Several implementations sit behind more than one key:
 * ScreenTracker, GameDataProvider, PreviewImageMaker and GameDataHolder are each bound directly
 * and through two interfaces. A few values are fixed instances built when the module is
 * constructed, Json comes from the nested JsonProvider, and among the class bindings only
 * GameStartPopupLibgdxBinding has no singleton marker.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.data.JsonService
import com.garvolor.colorbynumber.data.repository.ResourceProvider
import com.garvolor.colorbynumber.domain.data.OilProcessor
import com.garvolor.colorbynumber.domain.interactor.DataCommandInteractor
import com.garvolor.colorbynumber.domain.interactor.GameStartTrackerInteractor
import com.garvolor.colorbynumber.domain.interactor.InterstitialInteractor
import com.garvolor.colorbynumber.domain.interactor.RewardedVideoInteractor
import com.garvolor.colorbynumber.domain.interactor.SupportInteractor
import com.garvolor.colorbynumber.domain.manager.InfoSystemInteractor
import com.garvolor.colorbynumber.domain.model.IsBaselineProfileLaunch
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameDataProvider
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.PreviewImageMaker
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.GameDataHolder
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.GameDataInitializer
import com.garvolor.colorbynumber.utils.Asserts
import com.garvolor.colorbynumber.utils.AssetsUtils
import com.garvolor.colorbynumber.utils.AudioAdManager
import com.garvolor.colorbynumber.utils.ScreenTracker
import com.garvolor.colorbynumber.utils.ShapeBitmapDrawerDebug

import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider

import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.IImagePreparer

import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.IGameDataProducer
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.IGameDataSink

import presentation.IAssetsUtils
import com.garvolor.colorbynumber.utils.IScreenTrackerUi

import kotlinx.serialization.json.Json

import javax.inject.Inject
import javax.inject.Provider

import gamedomain.GameStartPopupLibgdxBinding
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.IGameDataProviderDomain

import core.FrontImageLayerActor
import com.garvolor.colorbynumber.data.IJsonService
import com.garvolor.colorbynumber.domain.data.IResourceProvider

import coroutines.CommonCoroutines

import com.garvolor.colorbynumber.domain.utils.IShapeBitmapDrawer

import com.garvolor.colorbynumber.domain.utils.IAsserts
import com.garvolor.colorbynumber.domain.utils.IAudioAdManager

import com.garvolor.colorbynumber.domain.image_maker_gdx.IPreviewImageMaker

import com.garvolor.colorbynumber.domain.interactor.GameStartEventListener
import com.garvolor.colorbynumber.domain.interactor.IDataCommandInteractor
import com.garvolor.colorbynumber.domain.interactor.IInterstitialInteractor
import com.garvolor.colorbynumber.domain.interactor.IRewardedVideoInteractor
import com.garvolor.colorbynumber.domain.interactor.ISupportInteractor

import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import system.ScreenTracker2

import toothpick.config.Module

class AppModule : Module() {
    init {
        bind(IAssetsUtils::class.java).to(AssetsUtils::class.java).singleton()

        bind(FrontImageLayerActor::class.java).to(OilProcessor::class.java).singleton()
        // ResourceProvider
        bind(IResourceProvider::class.java).to(ResourceProvider::class.java).singleton()
        // Binding the concrete ScreenTracker too lets classes inject it directly, alongside the
        // IScreenTrackerUi and ScreenTracker2 keys that follow.
        bind(ScreenTracker::class.java).singleton()
        bind(IScreenTrackerUi::class.java).to(ScreenTracker::class.java).singleton()
        bind(ScreenTracker2::class.java).to(ScreenTracker::class.java).singleton()

        bind(IInterstitialInteractor::class.java).to(InterstitialInteractor::class.java).singleton()
        bind(IRewardedVideoInteractor::class.java).to(RewardedVideoInteractor::class.java).singleton()
        // The instance is created once, when AppModule is constructed, and handed out as is;
        // toInstance needs no singleton() call.
        bind(CommonCoroutines::class.java).toInstance(CommonCoroutines())
        bind(ISupportInteractor::class.java).to(SupportInteractor::class.java).singleton()
        bind(IInfoSystemInteractor::class.java).to(InfoSystemInteractor::class.java).singleton()
        bind(IDataCommandInteractor::class.java).to(DataCommandInteractor::class.java).singleton()
        // providesSingleton() caches the Json returned by JsonProvider.get(), so the configuration
        // at the bottom of this class is built once and reused.
        bind(Json::class.java).toProvider(JsonProvider::class.java).providesSingleton()
        bind(IJsonService::class.java).to(JsonService::class.java).singleton()
        bind(IShapeBitmapDrawer::class.java).to(ShapeBitmapDrawerDebug::class.java).singleton()
        bind(IAsserts::class.java).to(Asserts::class.java).singleton()
        // Fixed instance: every injection through this binding receives
        // IsBaselineProfileLaunch(false).
        bind(IsBaselineProfileLaunch::class.java).toInstance(IsBaselineProfileLaunch(false))

        // GameDataProvider serves three keys: itself, the ui-package IGameDataProvider and the
        // domain-package IGameDataProviderDomain.
        bind(GameDataProvider::class.java).singleton()
        bind(IGameDataProvider::class.java).to(GameDataProvider::class.java).singleton()
        bind(IGameDataProviderDomain::class.java).to(GameDataProvider::class.java).singleton()
        // PreviewImageMaker likewise answers for IImagePreparer and IPreviewImageMaker.
        bind(PreviewImageMaker::class.java).singleton()
        bind(IImagePreparer::class.java).to(PreviewImageMaker::class.java).singleton()
        bind(IPreviewImageMaker::class.java).to(PreviewImageMaker::class.java).singleton()
        bind(IAudioAdManager::class.java).to(AudioAdManager::class.java).singleton()

        // Unlike its neighbours this binding carries no singleton(), so the binding itself does
        // not cache the GameDataInitializer it creates.
        bind(GameStartPopupLibgdxBinding::class.java).to(GameDataInitializer::class.java)


        // GameDataHolder is registered as itself, as IGameDataProducer and as IGameDataSink, each
        // marked singleton.
        bind(GameDataHolder::class.java).singleton()
        bind(IGameDataProducer::class.java).to(GameDataHolder::class.java).singleton()
        bind(IGameDataSink::class.java).to(GameDataHolder::class.java).singleton()
        bind(GameStartEventListener::class.java).to(GameStartTrackerInteractor::class.java).singleton()


    }

    /**
     * Builds a fresh Json on every get(); caching comes from the providesSingleton() binding
     * above. ignoreUnknownKeys lets decoding skip JSON fields the target class lacks instead of
     * throwing, and encodeDefaults = false leaves properties still equal to their defaults out of
     * encoded output.
     */
    class JsonProvider @Inject constructor() : Provider<Json> {
        override fun get(): Json {
            return  Json {
                ignoreUnknownKeys = true
                encodeDefaults = false
            }
        }
    }
}
