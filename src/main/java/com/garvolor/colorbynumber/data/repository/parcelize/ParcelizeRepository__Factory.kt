/*
 * Toothpick factory that constructs a new ParcelizeRepository on each createInstance call,
 * resolving IParcelizeDataSource from the scope it is given. Every annotation flag returns false,
 * so Toothpick keeps no singleton or scoped instance.
 */
package com.garvolor.colorbynumber.data.repository.parcelize

import com.garvolor.colorbynumber.data.repository.parcelize.data_source.IParcelizeDataSource
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class ParcelizeRepository__Factory : Factory<ParcelizeRepository> {

  override fun createInstance(scope: Scope): ParcelizeRepository {
    // The lookup runs in the scope returned by getTargetScope.
    val parcelizeDataSource = getTargetScope(scope).getInstance(IParcelizeDataSource::class.java) as IParcelizeDataSource
    return ParcelizeRepository(parcelizeDataSource)
  }

  /**
   * Binds to no particular scope and returns the caller's scope as is.
   */
  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasScopeAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
