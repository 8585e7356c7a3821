/*
 * Binds the info system's interactor and repository as scope singletons, along with remote and
 * local data sources, the popup and news DAOs, the popup actions and the open-link router. Only
 * the interactor and the repository are cached. The other bindings carry no scope, so their
 * objects or provider results are resolved again on each injection.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.data.db.room.dao.InfoSystemPopupDao
import com.garvolor.colorbynumber.data.db.room.dao.NewsDao
import com.garvolor.colorbynumber.data.di.InfoSystemPopupDaoProvider
import com.garvolor.colorbynumber.data.di.NewsDaoProvider
import com.garvolor.colorbynumber.data.repository.infosystem.InfoSystemRepository
import com.garvolor.colorbynumber.data.repository.infosystem.data_source.IInfoSystemLocalDataSource
import com.garvolor.colorbynumber.data.repository.infosystem.data_source.IInfoSystemRemoteDataSource
import com.garvolor.colorbynumber.data.repository.infosystem.data_source.InfoSystemLocalDataSource
import com.garvolor.colorbynumber.data.repository.infosystem.data_source.InfoSystemRemoteDataSource
import com.garvolor.colorbynumber.data.repository.news.data_source.INewsLocalDataSource
import com.garvolor.colorbynumber.data.repository.news.data_source.NewsLocalDataSource
import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import com.garvolor.colorbynumber.domain.manager.InfoSystemInteractor
import com.garvolor.colorbynumber.domain.repository.IInfoSystemRepository
import toothpick.config.Module
import app.info.viewmodel.IInfoSystemActions
import com.garvolor.colorbynumber.domain.base.IOpenLinkRouter
import com.garvolor.colorbynumber.domain.base.InfoSystemActions
import com.garvolor.colorbynumber.ui.main.OpenLinkRouterProvider

/**
 * App-wide info system: the interactor that hands out its popups, its repository over the content
 * server and the Room tables of popup state and news (the database, dispatchers, time and Moshi are
 * bound in App).
 */
class InfoSystemModule : Module() {
    init {
        bind(IInfoSystemInteractor::class.java).to(InfoSystemInteractor::class.java).singleton()
        bind(IInfoSystemRepository::class.java).to(InfoSystemRepository::class.java).singleton()
        // These data sources are unscoped, so two injections of one may get different objects,
        // unlike the repository above.
        bind(IInfoSystemRemoteDataSource::class.java).to(InfoSystemRemoteDataSource::class.java)
        bind(IInfoSystemLocalDataSource::class.java).to(InfoSystemLocalDataSource::class.java)
        bind(INewsLocalDataSource::class.java).to(NewsLocalDataSource::class.java)
        // The DAO providers are called per request, because these bindings set no
        // providesSingleton.
        bind(InfoSystemPopupDao::class.java).toProvider(InfoSystemPopupDaoProvider::class.java)
        bind(NewsDao::class.java).toProvider(NewsDaoProvider::class.java)
        // IInfoSystemActions, from the app.info package, is served by the app's own
        // InfoSystemActions.
        bind(IInfoSystemActions::class.java).to(InfoSystemActions::class.java)
        // The open-link router comes from OpenLinkRouterProvider on each request.
        bind(IOpenLinkRouter::class.java).toProvider(OpenLinkRouterProvider::class.java)
    }
}
