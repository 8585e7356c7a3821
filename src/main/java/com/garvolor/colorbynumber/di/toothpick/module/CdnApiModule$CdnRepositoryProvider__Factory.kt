/*
 * Creates CdnRepositoryProvider for Toothpick by resolving a CdnApi from the scope it is given and
 * passing it to the constructor. The factory returns the incoming scope as target and reports
 * false for every annotation query, so it adds no scoping itself.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.cdn.api.CdnApi

import toothpick.Factory
import toothpick.Scope

// Named after the binary name of the nested provider so Toothpick can locate it.
class `CdnApiModule$CdnRepositoryProvider__Factory` : Factory<CdnApiModule.CdnRepositoryProvider> {
  override fun getTargetScope(scope: Scope): Scope = scope
  override fun createInstance(scope: Scope): CdnApiModule.CdnRepositoryProvider {
    // Resolves the same CdnApi binding that CdnClientProvider uses, so the repository and the
    // client are read from one API object.
    val cdnApi: CdnApi = getTargetScope(scope).getInstance(CdnApi::class.java)
    return CdnApiModule.CdnRepositoryProvider(cdnApi)
  }
  override fun hasReleasableAnnotation(): Boolean = false
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  override fun hasSingletonAnnotation(): Boolean = false
}
