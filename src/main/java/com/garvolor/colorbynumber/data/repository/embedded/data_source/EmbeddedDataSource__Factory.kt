/*
 * Builds EmbeddedDataSource for Toothpick by fetching IDispatchers, Context,
 * IGalleryLocalDataSource and IFsDataSource from the scope it receives. These are passed in the
 * constructor's order. With every annotation flag false and getTargetScope returning its argument,
 * this factory does not bind the instance to a scope or cache it as a singleton.
 */
package com.garvolor.colorbynumber.data.repository.embedded.data_source

import android.content.Context
import com.garvolor.colorbynumber.data.repository.fs.data_source.IFsDataSource
import com.garvolor.colorbynumber.data.repository.gallery.data_source.IGalleryLocalDataSource
import com.garvolor.common.coroutines.IDispatchers
import toothpick.Factory
import toothpick.Scope

class EmbeddedDataSource__Factory : Factory<EmbeddedDataSource> {
  override fun hasScopeAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): EmbeddedDataSource {
    val targetScope = getTargetScope(scope)
    val dispatchers = targetScope.getInstance(IDispatchers::class.java)
    // The Context is resolved like any other binding, and it is what the data source later uses to
    // open its assets.
    val context = targetScope.getInstance(Context::class.java)
    val galleryLocalDataSource = targetScope.getInstance(IGalleryLocalDataSource::class.java)
    val fsDataSource = targetScope.getInstance(IFsDataSource::class.java)
    return EmbeddedDataSource(dispatchers, context, galleryLocalDataSource, fsDataSource)
  }

}
