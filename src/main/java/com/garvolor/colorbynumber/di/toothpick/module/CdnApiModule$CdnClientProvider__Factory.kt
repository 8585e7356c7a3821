/*
 * Creates CdnClientProvider for Toothpick by resolving a CdnApi from the scope it is given and
 * passing it to the constructor. The target scope is the incoming one, and every annotation query
 * returns false.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.cdn.api.CdnApi

import toothpick.Factory
import toothpick.Scope

// Named after the binary name of the nested provider so Toothpick can locate it.
class `CdnApiModule$CdnClientProvider__Factory` : Factory<CdnApiModule.CdnClientProvider> {
  override fun getTargetScope(scope: Scope): Scope = scope
  override fun createInstance(scope: Scope): CdnApiModule.CdnClientProvider {
    // When CdnApiModule is installed in this scope, this CdnApi comes from CdnApiProvider.
    val cdnApi: CdnApi = getTargetScope(scope).getInstance(CdnApi::class.java)
    return CdnApiModule.CdnClientProvider(cdnApi)
  }
  override fun hasReleasableAnnotation(): Boolean = false
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  override fun hasSingletonAnnotation(): Boolean = false
}
