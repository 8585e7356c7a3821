package com.garvolor.colorbynumber.di.toothpick.module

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
import toothpick.config.Module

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
    }
}
