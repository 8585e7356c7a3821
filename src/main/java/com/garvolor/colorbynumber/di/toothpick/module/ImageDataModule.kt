package com.garvolor.colorbynumber.di.toothpick.module

import app.svg.parse.SvgParser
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

/**
 * The pictures' data, app-wide: the image repository's data sources, categories, embedded content, content type and resources.
 */
class ImageDataModule : Module() {
    init {
        bind(SvgParser::class.java).toProviderInstance(Provider { SvgParser() }).providesSingleton()
        bind(IImageDbMigrationDataSource::class.java).toInstance(ImageDbMigrationDataSource())
        bind(IEmbeddedDataSource::class.java).to(EmbeddedDataSource::class.java).singleton()
        bind(GamePlayDataDao::class.java).toProvider(GamePlayDataDaoProvider::class.java)
        bind(IGamePlayDataLocalDataSource::class.java).to(GamePlayDataLocalDataSource::class.java).singleton()
        bind(KeysContainer::class.java).toProvider(KeysContainerProvider::class.java).providesSingleton()
        bind(DimenKeysContainer::class.java).toProvider(DimenKeysContainerProvider::class.java).providesSingleton()
        bind(IResourceProvider::class.java).to(ResourceProvider::class.java).singleton()
        bind(IResourceRepository::class.java).to(ResourceRepository::class.java).singleton()
        bind(IPreloadPreviewRepository::class.java).to(PreloadPreviewRepository::class.java).singleton()
    }
}
