/*
 * Toothpick factory: createInstance resolves IContentOrderDataSource from the scope chosen by
 * getTargetScope and builds the repository with it. All annotation flags answer false.
 */
package com.garvolor.colorbynumber.data.repository.content_order

import com.garvolor.colorbynumber.data.repository.content_order.data_source.IContentOrderDataSource
import toothpick.Factory
import toothpick.Scope

/**
 * Builds a ContentOrderRepository from the scope it is given; no scope or singleton annotations.
 */
class ContentOrderRepository__Factory : Factory<ContentOrderRepository> {
  override fun createInstance(scope: Scope): ContentOrderRepository {
    val targetScope = getTargetScope(scope)
    return ContentOrderRepository(targetScope.getInstance(IContentOrderDataSource::class.java))
  }

  /**
   * The dependency is resolved in the calling scope itself, not in a parent.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  /**
   * No provides-singleton flag, so each request gets its own repository.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
