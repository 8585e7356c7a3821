/*
 * Toothpick factory for ImageRepository: createInstance resolves each constructor dependency from
 * the scope it is given and hands them all to the constructor in one call. The flag methods at the
 * end only tell Toothpick how to treat the result; getTargetScope and createInstance do the work.
 */
package com.garvolor.colorbynumber.data.repository.image

import com.garvolor.colorbynumber.domain.data.processor.ShapeDrawingPathProcessorFast
import com.garvolor.colorbynumber.data.repository.settings.data_source.IStatisticsLocalDataSource
import com.garvolor.colorbynumber.data.repository.gameplay.data_source.IGamePlayDataLocalDataSource
import com.garvolor.colorbynumber.data.repository.image.data_source.IImageDbDataSource
import com.garvolor.colorbynumber.data.repository.image.data_source.IImageDbMigrationDataSource
import com.garvolor.colorbynumber.data.repository.image.data_source.IImageRemoteDataSource
import com.garvolor.colorbynumber.domain.data.ISharedPrefsAppService
import app.svg.parse.SvgParser
import com.garvolor.common.time.IDateTimeProvider
import toothpick.Factory
import toothpick.Scope
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor
import com.garvolor.colorbynumber.domain.repository.IContentTypeRepository
import com.garvolor.colorbynumber.domain.repository.IGalleryRepository
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.data.repository.embedded.data_source.IEmbeddedDataSource
import com.garvolor.colorbynumber.data.repository.fs.data_source.IFsDataSource

/**
 * All annotation flags are false, so the repository is unscoped: each request builds a new
 * instance with sixteen freshly resolved dependencies.
 */
class ImageRepository__Factory : Factory<ImageRepository> {
  /**
   * Returns the incoming scope unchanged, so dependencies come from whichever scope asked for the
   * repository rather than from a scope named by an annotation.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Lookups run one after another in constructor order before ImageRepository is built; if any
   * binding cannot be resolved, no repository is created. Each cast only narrows getInstance's
   * result to the type used as its key.
   */
  override fun createInstance(scope: Scope): ImageRepository {
    val targetScope = getTargetScope(scope)
    val dispatchers_instance = targetScope.getInstance(IDispatchers::class.java) as IDispatchers
    val applicationScope_instance = targetScope.getInstance(IApplicationScope::class.java) as IApplicationScope
    // SvgParser here and ShapeDrawingPathProcessorFast below are requested by concrete class,
    // unlike the interface keys around them, so they need a binding or factory under that class
    // itself.
    val svgParser_instance = targetScope.getInstance(SvgParser::class.java) as SvgParser
    val remoteImageDataSource_instance = targetScope.getInstance(IImageRemoteDataSource::class.java) as IImageRemoteDataSource
    val imageDbDataSource_instance = targetScope.getInstance(IImageDbDataSource::class.java) as IImageDbDataSource
    val imageDbMigrationDataSource_instance = targetScope.getInstance(IImageDbMigrationDataSource::class.java) as IImageDbMigrationDataSource
    val fsDataSource_instance = targetScope.getInstance(IFsDataSource::class.java) as IFsDataSource
    val sharedPrefsAppService_instance = targetScope.getInstance(ISharedPrefsAppService::class.java) as ISharedPrefsAppService
    val shapeDrawingPathProcessorFast_instance = targetScope.getInstance(ShapeDrawingPathProcessorFast::class.java) as ShapeDrawingPathProcessorFast
    val embeddedDataSource_instance = targetScope.getInstance(IEmbeddedDataSource::class.java) as IEmbeddedDataSource
    // Requested under the IGamePlayDataLocalDataSource interface; GamePlayDataLocalDataSource's
    // own factory supplies it only where that interface is bound to the implementation.
    val gamePlayDataLocalDataSource_instance = targetScope.getInstance(IGamePlayDataLocalDataSource::class.java) as IGamePlayDataLocalDataSource
    val dateTimeProvider_instance = targetScope.getInstance(IDateTimeProvider::class.java) as IDateTimeProvider
    val statisticsLocalDataSource_instance = targetScope.getInstance(IStatisticsLocalDataSource::class.java) as IStatisticsLocalDataSource
    val iTransactionExecutor_instance = targetScope.getInstance(ITransactionExecutor::class.java) as ITransactionExecutor
    val galleryRepository_instance = targetScope.getInstance(IGalleryRepository::class.java) as IGalleryRepository
    val contentTypeRepository_instance = targetScope.getInstance(IContentTypeRepository::class.java) as IContentTypeRepository
    // Arguments are positional, so their order here must track ImageRepository's constructor
    // parameters exactly.
    return ImageRepository(dispatchers_instance, applicationScope_instance, svgParser_instance, remoteImageDataSource_instance, imageDbDataSource_instance, imageDbMigrationDataSource_instance, fsDataSource_instance, sharedPrefsAppService_instance, shapeDrawingPathProcessorFast_instance, embeddedDataSource_instance, gamePlayDataLocalDataSource_instance, dateTimeProvider_instance, statisticsLocalDataSource_instance, iTransactionExecutor_instance, galleryRepository_instance, contentTypeRepository_instance)
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  /**
   * With both releasable flags false, Toothpick keeps no reference to the instance for a later
   * release.
   */
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
