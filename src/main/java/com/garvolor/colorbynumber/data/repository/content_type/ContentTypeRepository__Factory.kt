/*
 * Creates ContentTypeRepository for Toothpick by looking up its four dependencies in the given
 * scope and passing them to the constructor in declaration order.
 */
package com.garvolor.colorbynumber.data.repository.content_type

import com.garvolor.colorbynumber.data.repository.settings.data_source.IAppSettingsLocalDataSource
import toothpick.Factory
import toothpick.Scope
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers

class ContentTypeRepository__Factory: Factory<ContentTypeRepository> {
  override fun createInstance(scope: Scope): ContentTypeRepository {
    val targetScope = getTargetScope(scope)
    // Each lookup asks for an interface class and casts the result to that interface, so the scope
    // must provide a binding for every one of them.
    val applicationScope = targetScope.getInstance(IApplicationScope::class.java) as IApplicationScope
    val dispatchers = targetScope.getInstance(IDispatchers::class.java) as IDispatchers
    val appSettingsLocalDataSource =
        targetScope.getInstance(IAppSettingsLocalDataSource::class.java) as IAppSettingsLocalDataSource
    val transactionExecutor =
        targetScope.getInstance(ITransactionExecutor::class.java) as ITransactionExecutor
    return ContentTypeRepository(applicationScope, dispatchers, appSettingsLocalDataSource,
        transactionExecutor)
  }

  /**
   * All flags are false, so the repository is unscoped and not a singleton for the injector. The
   * lazily loaded content type is therefore cached per created instance, because the Deferred is
   * an instance field.
   */
  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  /**
   * Returns the scope it is given, so lookups use the requesting scope.
   */
  override fun getTargetScope(scope: Scope): Scope = scope
}
