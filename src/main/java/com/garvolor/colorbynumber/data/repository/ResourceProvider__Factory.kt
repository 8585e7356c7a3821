/*
 * Toothpick factory that builds ResourceProvider. It pulls the three constructor dependencies from
 * the scope it is given and passes them in declaration order. getTargetScope returns the incoming
 * scope unchanged, and every annotation flag is false, so instances are created unscoped and are
 * not cached as singletons.
 */
package com.garvolor.colorbynumber.data.repository

import android.content.Context
import com.garvolor.colorbynumber.domain.data.DimenKeysContainer
import com.garvolor.colorbynumber.domain.data.KeysContainer
import toothpick.Factory
import toothpick.Scope

@Suppress("warnings")
class ResourceProvider__Factory : Factory<ResourceProvider> {
  public override fun createInstance(scope: Scope): ResourceProvider {
    val targetScope = getTargetScope(scope)
    // The order of param1 to param3 must match the ResourceProvider constructor. Each getInstance
    // result is cast to the requested type.
    val param1 = targetScope.getInstance(Context::class.java) as Context
    val param2 = targetScope.getInstance(KeysContainer::class.java) as KeysContainer
    val param3 = targetScope.getInstance(DimenKeysContainer::class.java) as DimenKeysContainer
    return ResourceProvider(param1, param2, param3)
  }

  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false
}
