/*
 * Builds EmbeddedRepository for the Toothpick injector by resolving its two data sources from the
 * scope it is given. Every annotation flag returns false and getTargetScope hands back its
 * argument, so this factory neither ties the repository to a scope nor keeps it as a singleton.
 */
package com.garvolor.colorbynumber.data.repository.embedded

import com.garvolor.colorbynumber.data.repository.embedded.data_source.IEmbeddedDataSource
import com.garvolor.colorbynumber.data.repository.image.data_source.IImageDbDataSource
import toothpick.Factory
import toothpick.Scope

class EmbeddedRepository__Factory : Factory<EmbeddedRepository> {
  override fun hasScopeAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): EmbeddedRepository {
    val targetScope = getTargetScope(scope)
    // Lookups are by interface class, so whatever binding the scope holds for each interface is
    // used, passed to the constructor in this order.
    val embeddedDataSource = targetScope.getInstance(IEmbeddedDataSource::class.java)
    val imageDbDataSource = targetScope.getInstance(IImageDbDataSource::class.java)
    return EmbeddedRepository(embeddedDataSource, imageDbDataSource)
  }

}
