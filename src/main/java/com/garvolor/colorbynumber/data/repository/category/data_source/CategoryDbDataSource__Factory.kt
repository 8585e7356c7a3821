/*
 * Builds CategoryDbDataSource for the Toothpick injection library. It takes ParsedCategoryDao and
 * ITransactionExecutor from the scope it is asked from and passes them in constructor order.
 */
package com.garvolor.colorbynumber.data.repository.category.data_source

import com.garvolor.colorbynumber.data.db.room.dao.ParsedCategoryDao
import toothpick.Factory
import toothpick.Scope
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor

class CategoryDbDataSource__Factory : Factory<CategoryDbDataSource> {
  override fun createInstance(scope: Scope): CategoryDbDataSource {
    val targetScope = getTargetScope(scope)
    return CategoryDbDataSource(
        targetScope.getInstance(ParsedCategoryDao::class.java) as ParsedCategoryDao,
        targetScope.getInstance(ITransactionExecutor::class.java) as ITransactionExecutor
    )
  }

  /**
   * Returns the requesting scope unchanged, so dependencies resolve there and in its parent
   * scopes.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * Because every flag is false, Toothpick treats the class as unscoped and builds a new instance
   * for each request.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
