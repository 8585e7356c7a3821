/*
 * Creates MetaRepository for Toothpick by fetching IMetaDataSource from the requesting scope. No
 * scope, singleton or releasable annotation is reported.
 */
package com.garvolor.colorbynumber.data.repository.meta

import com.garvolor.colorbynumber.data.repository.meta.data_source.IMetaDataSource
import toothpick.Factory
import toothpick.Scope

@Suppress("RedundantVisibilityModifier", "RedundantNullableReturnType")
public class MetaRepository__Factory : Factory<MetaRepository> {
  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun createInstance(scope: Scope): MetaRepository {
    // The cast assumes the scope binds IMetaDataSource to a matching implementation.
    val metaDataSource = getTargetScope(scope).getInstance(IMetaDataSource::class.java) as IMetaDataSource
    return MetaRepository(metaDataSource)
  }

  /**
   * Returning the incoming scope means the data source is found wherever the repository is
   * injected.
   */
  public override fun getTargetScope(scope: Scope): Scope = scope
}
