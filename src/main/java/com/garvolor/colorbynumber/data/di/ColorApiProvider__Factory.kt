/*
 * Toothpick factory that builds a ColorApiProvider by resolving its six constructor dependencies
 * from the requesting scope and passing them in parameter order. All annotation flags return
 * false, so the factory requests no scope binding, singleton reuse or releasing.
 */
package com.garvolor.colorbynumber.data.di

import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.colorbynumber.domain.repository.IConstantsRepository
import com.garvolor.colorbynumber.domain.repository.IContentTypeRepository
import com.garvolor.network.INativeNetworkApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import retrofit2.converter.moshi.MoshiConverterFactory
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class ColorApiProvider__Factory : Factory<com.garvolor.colorbynumber.data.di.ColorApiProvider> {
  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.data.di.ColorApiProvider {
    // Resolved once and shared by all six lookups below.
    val targetScope = getTargetScope(scope)
    // Each lookup is cast to its requested type, and the order of these values must match the
    // constructor parameters at the return; swapping two of the same type would compile silently.
    val nativeNetworkApi = targetScope.getInstance(INativeNetworkApi::class.java) as INativeNetworkApi
    val moshiConverterFactory = targetScope.getInstance(MoshiConverterFactory::class.java) as MoshiConverterFactory
    val applicationScope = targetScope.getInstance(IApplicationScope::class.java) as IApplicationScope
    val coreNetworkApi = targetScope.getInstance(ICoreNetworkApi::class.java) as ICoreNetworkApi
    val constantsRepository = targetScope.getInstance(IConstantsRepository::class.java) as IConstantsRepository
    val contentTypeRepository = targetScope.getInstance(IContentTypeRepository::class.java) as IContentTypeRepository
    return com.garvolor.colorbynumber.data.di.ColorApiProvider(nativeNetworkApi, moshiConverterFactory, applicationScope, coreNetworkApi, constantsRepository, contentTypeRepository)
  }
  /**
   * Returns the incoming scope unchanged, so dependencies resolve from whichever scope requested
   * the provider.
   */
  override fun getTargetScope(scope: Scope): Scope = scope
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasSingletonAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  override fun hasReleasableAnnotation(): Boolean = false
}
