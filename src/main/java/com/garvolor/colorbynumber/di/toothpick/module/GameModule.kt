package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.domain.interactor.ad_break.AdBreakResultInteractor
import com.garvolor.colorbynumber.domain.interactor.ad_break.IAdBreakResultInteractor
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IGameSceneLibgdxFragmentRouter
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IGameSceneOpenContinueColoringRouter
import com.garvolor.colorbynumber.navigation.FragmentRouter
import com.garvolor.colorbynumber.data.db.room.dao.PausePopupContentDao
import com.garvolor.colorbynumber.data.di.PopupContentDaoProvider
import com.garvolor.colorbynumber.data.repository.popup_content.PausePopupContentRepository
import com.garvolor.colorbynumber.data.repository.popup_content.data_source.IPausePopupContentDataSource
import com.garvolor.colorbynumber.data.repository.popup_content.data_source.PausePopupContentDataSource
import com.garvolor.colorbynumber.domain.image_maker_gdx.IPreviewImageMaker
import com.garvolor.colorbynumber.domain.interactor.GameStartEventListener
import com.garvolor.colorbynumber.domain.interactor.GameStartTrackerInteractor
import com.garvolor.colorbynumber.domain.interactor.IPausePopupContentInteractor
import com.garvolor.colorbynumber.domain.interactor.PausePopupContentInteractor
import com.garvolor.colorbynumber.domain.repository.IPausePopupContentRepository
import com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker.PreviewImageMaker
import com.garvolor.colorbynumber.App
import com.garvolor.colorbynumber.domain.data.IOilProcessor
import com.garvolor.colorbynumber.domain.data.OilProcessor
import com.garvolor.colorbynumber.domain.interactor.analytics.ContentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.analytics.IContentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.GameDataProducer
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.IGameDataProducer
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.IGameDataProviderDomain
import com.garvolor.colorbynumber.ui.game_scope_libgdx.GameDataProvider
import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.GameDataHolder
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.GameDataInitializer
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.IGameDataSink
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.IGameStartPopupLibgdxBinding
import javax.inject.Provider
import com.garvolor.colorbynumber.domain.interactor.GameAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IGameAnalyticsInteractor
import toothpick.Scope
import toothpick.Toothpick
import toothpick.config.Module
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.IGameDataProducer as IGameDataSender

/**
 * The game's shared parts, app-wide: game data, preview images, start events and the pause popup's content.
 */
class GameModule : Module() {
    init {
        bind(GameStartEventListener::class.java).to(GameStartTrackerInteractor::class.java).singleton()
        bind(IPausePopupContentInteractor::class.java).to(PausePopupContentInteractor::class.java).singleton()
        bind(IPausePopupContentRepository::class.java).to(PausePopupContentRepository::class.java).singleton()
        bind(IPausePopupContentDataSource::class.java).to(PausePopupContentDataSource::class.java).singleton()
        bind(PausePopupContentDao::class.java).toProvider(PopupContentDaoProvider::class.java).providesSingleton()
        bind(IPreviewImageMaker::class.java).to(PreviewImageMaker::class.java).singleton()
        // The game data of the picture being colored: one provider under its class and both interfaces.
        bind(GameDataProvider::class.java).singleton()
        bind(IGameDataProvider::class.java).toProviderInstance(Provider { app().getInstance(GameDataProvider::class.java) })
        bind(IGameDataProviderDomain::class.java).toProviderInstance(Provider { app().getInstance(GameDataProvider::class.java) })
        // The game start's preparation, one for the start popup and the game scope's provider.
        bind(GameDataInitializer::class.java).singleton()
        bind(IGameStartPopupLibgdxBinding::class.java).toProviderInstance(Provider { app().getInstance(GameDataInitializer::class.java) })
        bind(IGameDataProducer::class.java).to(GameDataProducer::class.java).singleton()
        bind(IOilProcessor::class.java).to(OilProcessor::class.java).singleton()
        // The hand-off of prepared game data from the start to the provider: one holder, both sides.
        bind(GameDataHolder::class.java).singleton()
        bind(IGameDataSender::class.java).toProviderInstance(Provider { app().getInstance(GameDataHolder::class.java) })
        bind(IGameDataSink::class.java).toProviderInstance(Provider { app().getInstance(GameDataHolder::class.java) })
        // Content loading reports to the plugin's content analytics, for the game start's loading.
        bind(IContentAnalyticsInteractor::class.java).to(ContentAnalyticsInteractor::class.java)
        // The game's reports to the plugin SDK, also the interrupt/resume of the dialogs over it.
        bind(IGameAnalyticsInteractor::class.java).to(GameAnalyticsInteractor::class.java)
        // The game scene's routes (its router, the continue-colouring offer) go through the app's router.
        bind(IGameSceneLibgdxFragmentRouter::class.java).to(FragmentRouter::class.java)
        bind(IGameSceneOpenContinueColoringRouter::class.java).to(FragmentRouter::class.java)
        // The ad break's result, from the popup (on the global stack) to the game scene that opened it.
        bind(IAdBreakResultInteractor::class.java).to(AdBreakResultInteractor::class.java).singleton()
    }

    private fun app(): Scope = Toothpick.openScope(App.SCOPE_NAME)
}
