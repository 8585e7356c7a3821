/*
 * Builds ImageDbDataSource instances for Toothpick. createInstance asks the given scope for each
 * of the ten constructor dependencies: the app info tracker, logger, dispatchers, transaction
 * executor, five DAOs and the safe database call wrapper. It casts each one to the type it
 * requested and passes them to the constructor. Every annotation flag returns false, so the
 * factory declares no scope, singleton or releasable binding for this class.
 */
package com.garvolor.colorbynumber.data.repository.image.data_source

import com.garvolor.common.db.ISafeDbCall
import com.garvolor.colorbynumber.data.utils.TmLogger
import com.garvolor.colorbynumber.data.db.room.dao.ColoringStepDao
import com.garvolor.colorbynumber.data.db.room.dao.ImageProgressDao
import com.garvolor.colorbynumber.data.db.room.dao.ParsedImageDao
import com.garvolor.colorbynumber.data.db.room.dao.ParsedShapeDao
import com.garvolor.colorbynumber.data.db.room.dao.ShapeProcessingResultDao
import com.garvolor.common.platform.IAppInfoTracker
import toothpick.Factory
import toothpick.Scope
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor
import com.garvolor.common.coroutines.IDispatchers

class ImageDbDataSource__Factory : Factory<ImageDbDataSource> {

  /**
   * The caller's scope is used unchanged, since no scope annotation ties this class to a
   * particular scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  /**
   * Each call resolves the dependencies again and constructs a new ImageDbDataSource; nothing is
   * cached here.
   */
  override fun createInstance(scope: Scope): ImageDbDataSource {
    val targetScope = getTargetScope(scope)


    // If the scope binds an object of some other type to a requested class, the cast after
    // getInstance throws ClassCastException.
    val appInfoTracker = targetScope.getInstance(IAppInfoTracker::class.java) as IAppInfoTracker
    val logger = targetScope.getInstance(TmLogger::class.java) as TmLogger
    val dispatchers = targetScope.getInstance(IDispatchers::class.java) as IDispatchers
    val transactionExecutor = targetScope.getInstance(ITransactionExecutor::class.java) as ITransactionExecutor
    val parsedImageDao = targetScope.getInstance(ParsedImageDao::class.java) as ParsedImageDao
    val imageProgressDao = targetScope.getInstance(ImageProgressDao::class.java) as ImageProgressDao
    val parsedShapeDao = targetScope.getInstance(ParsedShapeDao::class.java) as ParsedShapeDao
    val coloringStepsDao = targetScope.getInstance(ColoringStepDao::class.java) as ColoringStepDao
    val shapeProcessingResultDao = targetScope.getInstance(ShapeProcessingResultDao::class.java) as ShapeProcessingResultDao
    val safeDbCall = targetScope.getInstance(ISafeDbCall::class.java) as ISafeDbCall

    // The arguments are positional, so they must follow the constructor's parameter order whenever
    // either side changes.
    val producedSingle = ImageDbDataSource(
    		appInfoTracker,
    		logger,
    		dispatchers,
    		transactionExecutor,
    		parsedImageDao,
    		imageProgressDao,
    		parsedShapeDao,
    		coloringStepsDao,
    		shapeProcessingResultDao,
    		safeDbCall
    )

    return producedSingle
  }

  /**
   * Because these flags are false, Toothpick does not keep the instance as a scope singleton and
   * does not mark it releasable.
   */
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
