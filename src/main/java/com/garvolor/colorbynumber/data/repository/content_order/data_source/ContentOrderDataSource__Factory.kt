/*
 * Builds ContentOrderDataSource for the Toothpick injector by looking up the DAO and ISafeDbCall
 * in the scope and passing them to the constructor in that order.
 */
package com.garvolor.colorbynumber.data.repository.content_order.data_source

import com.garvolor.common.db.ISafeDbCall
import com.garvolor.colorbynumber.data.db.room.dao.ContentOrderNewPicturesDao
import toothpick.Factory
import toothpick.Scope

class ContentOrderDataSource__Factory: Factory<ContentOrderDataSource> {
  override fun createInstance(scope: Scope): ContentOrderDataSource {
    // getTargetScope returns the scope unchanged, so both dependencies come from the requesting
    // scope.
    val targetScope = getTargetScope(scope)
    val contentOrderNewPicturesDao =
        targetScope.getInstance(ContentOrderNewPicturesDao::class.java) as ContentOrderNewPicturesDao
    val safeDbCall = targetScope.getInstance(ISafeDbCall::class.java) as ISafeDbCall
    return ContentOrderDataSource(contentOrderNewPicturesDao, safeDbCall)
  }

  /**
   * With every annotation flag false, the injector treats the data source as unscoped and not a
   * singleton.
   */
  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope
}
