/*
 * Registers the bindings behind picture data: SVG parsing, the game-play, category and
 * content-order Room DAOs with their data sources, resource keys, embedded content, the main
 * activity's state service, and the CDN chain with the remote image source. Most bindings are
 * scope singletons. The DAO bindings go through provider classes with no caching flag, and a few
 * objects are built here when the module is constructed. MainActivityStateService is bound once as
 * a class and reached under its interface through the nested provider, so both names yield one
 * object.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import app.svg.parse.SvgParser
import com.garvolor.cdn.api.CdnApi
import com.garvolor.cdn.api.CdnBalancerRepository
import com.garvolor.cdn.api.CdnClient
import com.garvolor.colorbynumber.data.repository.image.data_source.IImageRemoteDataSource
import com.garvolor.colorbynumber.data.repository.image.data_source.ImageRemoteDataSource
import com.garvolor.colorbynumber.data.db.room.dao.GamePlayDataDao
import com.garvolor.colorbynumber.data.di.GamePlayDataDaoProvider
import com.garvolor.colorbynumber.data.repository.embedded.data_source.EmbeddedDataSource
import com.garvolor.colorbynumber.data.repository.embedded.data_source.IEmbeddedDataSource
import com.garvolor.colorbynumber.data.repository.gameplay.data_source.GamePlayDataLocalDataSource
import com.garvolor.colorbynumber.data.repository.gameplay.data_source.IGamePlayDataLocalDataSource
import com.garvolor.colorbynumber.data.repository.image.data_source.IImageDbMigrationDataSource
import com.garvolor.colorbynumber.data.repository.image.data_source.ImageDbMigrationDataSource
import com.garvolor.colorbynumber.data.repository.ResourceProvider
import com.garvolor.colorbynumber.data.repository.prelpad_preview.PreloadPreviewRepository
import com.garvolor.colorbynumber.data.repository.resources.ResourceRepository
import com.garvolor.colorbynumber.domain.repository.IPreloadPreviewRepository
import com.garvolor.colorbynumber.domain.data.DimenKeysContainer
import com.garvolor.colorbynumber.domain.data.IResourceProvider
import com.garvolor.colorbynumber.domain.data.KeysContainer
import com.garvolor.colorbynumber.domain.repository.IResourceRepository
import javax.inject.Provider
import toothpick.config.Module
import com.garvolor.colorbynumber.data.db.room.dao.ContentOrderNewPicturesDao
import com.garvolor.colorbynumber.data.db.room.dao.ParsedCategoryDao
import com.garvolor.colorbynumber.data.di.ContentOrderNewPicturesDaoProvider
import com.garvolor.colorbynumber.data.di.ParsedCategoryDaoProvider
import com.garvolor.colorbynumber.data.repository.category.CategoryRepository
import com.garvolor.colorbynumber.data.repository.category.data_source.CategoryDbDataSource
import com.garvolor.colorbynumber.data.repository.category.data_source.ICategoryDbDataSource
import com.garvolor.colorbynumber.data.repository.content_order.ContentOrderRepository
import com.garvolor.colorbynumber.data.repository.content_order.data_source.ContentOrderDataSource
import com.garvolor.colorbynumber.data.repository.content_order.data_source.IContentOrderDataSource
import com.garvolor.colorbynumber.domain.interactor.EmbeddedInteractor
import com.garvolor.colorbynumber.domain.interactor.IEmbeddedInteractor
import com.garvolor.colorbynumber.domain.repository.ICategoryRepository
import com.garvolor.colorbynumber.domain.repository.IContentOrderRepository
import com.garvolor.common.mvvm.state.IMainActivityStateService
import com.garvolor.common.mvvm.api.CommonMvvmApi.IMainActivityClassProvider
import com.garvolor.colorbynumber.ui.main.MainActivityClassProvider
import com.garvolor.common.mvvm.state.MainActivityStateService

/**
 * The pictures' data, app-wide: the image repository's data sources, categories, embedded content, content type and resources.
 */
class ImageDataModule : Module() {
    init {
        // The lambda runs on the first request only, and providesSingleton keeps that parser for
        // every later injection.
        bind(SvgParser::class.java).toProviderInstance(Provider { SvgParser() }).providesSingleton()
        // This object is constructed when the module is, before any injection, and every request
        // shares it.
        bind(IImageDbMigrationDataSource::class.java).toInstance(ImageDbMigrationDataSource())
        bind(IEmbeddedDataSource::class.java).to(EmbeddedDataSource::class.java).singleton()
        // There is no providesSingleton here, so GamePlayDataDaoProvider is asked for a DAO on
        // each injection.
        bind(GamePlayDataDao::class.java).toProvider(GamePlayDataDaoProvider::class.java)
        bind(IGamePlayDataLocalDataSource::class.java).to(GamePlayDataLocalDataSource::class.java).singleton()
        // The scope gets one keys container, built by its provider on the first request; the
        // dimension keys below work the same way.
        bind(KeysContainer::class.java).toProvider(KeysContainerProvider::class.java).providesSingleton()
        bind(DimenKeysContainer::class.java).toProvider(DimenKeysContainerProvider::class.java).providesSingleton()
        bind(IResourceProvider::class.java).to(ResourceProvider::class.java).singleton()
        bind(IResourceRepository::class.java).to(ResourceRepository::class.java).singleton()
        bind(IPreloadPreviewRepository::class.java).to(PreloadPreviewRepository::class.java).singleton()
        // The category and content-order DAOs follow the game-play DAO pattern: a provider is
        // consulted per injection, while their data sources and repositories are singletons.
        bind(ParsedCategoryDao::class.java).toProvider(ParsedCategoryDaoProvider::class.java)
        bind(ICategoryDbDataSource::class.java).to(CategoryDbDataSource::class.java).singleton()
        bind(ICategoryRepository::class.java).to(CategoryRepository::class.java).singleton()
        bind(ContentOrderNewPicturesDao::class.java).toProvider(ContentOrderNewPicturesDaoProvider::class.java)
        bind(IContentOrderDataSource::class.java).to(ContentOrderDataSource::class.java).singleton()
        bind(IContentOrderRepository::class.java).to(ContentOrderRepository::class.java).singleton()
        // This is built eagerly with the module, and every request gets this same object.
        bind(IMainActivityClassProvider::class.java).toInstance(MainActivityClassProvider())
        // Binding the class to itself as a singleton lets the interface binding below resolve to
        // one shared service, because the factory looks the class up in the scope.
        bind(MainActivityStateService::class.java).singleton()
        // A provider is built per request, but each one wraps the singleton above, so the
        // interface and the class yield the same service.
        bind(IMainActivityStateService::class.java).toProvider(MainActivityStateServiceProvider::class.java)
        bind(IEmbeddedInteractor::class.java).to(EmbeddedInteractor::class.java).singleton()
        // remote image files
        bind(CdnApi::class.java).toProvider(CdnApiModule.CdnApiProvider::class.java).providesSingleton()
        bind(CdnClient::class.java).toProvider(CdnApiModule.CdnClientProvider::class.java).providesSingleton()
        bind(CdnBalancerRepository::class.java).toProvider(CdnApiModule.CdnRepositoryProvider::class.java).providesSingleton()
        bind(IImageRemoteDataSource::class.java).to(ImageRemoteDataSource::class.java).singleton()
    }

    /** The one MainActivityStateService under its interface too (its repository asks for the class). */
    class MainActivityStateServiceProvider(private val service: MainActivityStateService) : Provider<IMainActivityStateService> {
        /**
         * Returns the injected service itself on every call, with no wrapper.
         */
        override fun get(): IMainActivityStateService = service
    }
}
