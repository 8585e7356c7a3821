/*
 * Creates ImageLoaderApiHttpClientProvider for Toothpick by fetching a CdnClient from the target
 * scope, which is the scope passed in, and handing it to the constructor. All annotation flags
 * report false.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.cdn.api.CdnClient

import toothpick.Factory
import toothpick.Scope

// Named after the binary name of the nested provider so Toothpick can locate it.
class `ImageLoaderApiModule$ImageLoaderApiHttpClientProvider__Factory` : Factory<ImageLoaderApiModule.ImageLoaderApiHttpClientProvider> {
  override fun getTargetScope(scope: Scope): Scope = scope
  override fun createInstance(scope: Scope): ImageLoaderApiModule.ImageLoaderApiHttpClientProvider {
    // With CdnApiModule installed, this CdnClient is the one exposed by the CdnApi that
    // CdnApiProvider creates.
    val cdnClient: CdnClient = getTargetScope(scope).getInstance(CdnClient::class.java)
    return ImageLoaderApiModule.ImageLoaderApiHttpClientProvider(cdnClient)
  }
  override fun hasReleasableAnnotation(): Boolean = false
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  override fun hasSingletonAnnotation(): Boolean = false
}
