/*
 * Creates ImageLoaderApiProvider for Toothpick, resolving an ImageLoaderHttpClient from the given
 * scope as its only constructor argument. The factory adds no scope or singleton behaviour of its
 * own.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import imageloader.ImageLoaderHttpClient

import toothpick.Factory
import toothpick.Scope

// Named after the binary name of the nested provider so Toothpick can locate it.
class `ImageLoaderApiModule$ImageLoaderApiProvider__Factory` : Factory<ImageLoaderApiModule.ImageLoaderApiProvider> {
  override fun getTargetScope(scope: Scope): Scope = scope
  override fun createInstance(scope: Scope): ImageLoaderApiModule.ImageLoaderApiProvider {
    // Under ImageLoaderApiModule, this lookup runs ImageLoaderApiHttpClientProvider, so the HTTP
    // client in turn depends on a CdnClient.
    val httpClient: ImageLoaderHttpClient = getTargetScope(scope).getInstance(ImageLoaderHttpClient::class.java)
    return ImageLoaderApiModule.ImageLoaderApiProvider(httpClient)
  }
  override fun hasReleasableAnnotation(): Boolean = false
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  override fun hasSingletonAnnotation(): Boolean = false
}
