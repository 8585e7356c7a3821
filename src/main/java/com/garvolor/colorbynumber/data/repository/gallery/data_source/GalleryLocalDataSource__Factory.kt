/*
 * Toothpick factory that builds a GalleryLocalDataSource by fetching its IFsDataSource from the
 * scope it is given. Every flag method reports false, so the factory declares no scope, singleton
 * or releasable annotation for this class.
 */
package com.garvolor.colorbynumber.data.repository.gallery.data_source

import toothpick.Factory
import toothpick.Scope
import com.garvolor.colorbynumber.data.repository.fs.data_source.IFsDataSource

@Suppress(
    "RedundantVisibilityModifier",
    "RemoveExplicitTypeArguments",
    "PackageDirectoryMismatch",
    "ClassName",
    "RemoveRedundantQualifierName",
)
public class GalleryLocalDataSource__Factory : Factory<GalleryLocalDataSource> {
  public override fun createInstance(scope: Scope): GalleryLocalDataSource {
    val targetScope: Scope = getTargetScope(scope)
    // The dependency is resolved from the caller's own scope, because getTargetScope returns that
    // scope unchanged.
    val fsDataSource: IFsDataSource = (targetScope.getInstance(IFsDataSource::class.java))
    return GalleryLocalDataSource(fsDataSource)
  }

  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false
}
