/*
 * Builds CoreApiProvider for Toothpick by fetching PluginApi from the same scope that requested
 * the provider and passing it into the constructor.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.vbplugin.PluginApi
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by the provider's binary class name
public class `PluginApiModule$CoreApiProvider__Factory` : Factory<PluginApiModule.CoreApiProvider> {

    /**
     * Resolving PluginApi here depends on PluginApiModule's PluginApi binding being visible from
     * this scope.
     */
    public override fun createInstance(scope: Scope): PluginApiModule.CoreApiProvider =
        getTargetScope(scope).let { targetScope ->
            PluginApiModule.CoreApiProvider(targetScope.getInstance(PluginApi::class.java) as PluginApi)
        }

    public override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * No releasable, singleton or scope annotation is reported, so the provider class itself gets
     * no annotation-driven caching.
     */
    public override fun hasReleasableAnnotation(): Boolean = false

    public override fun hasSingletonAnnotation(): Boolean = false

    public override fun hasScopeAnnotation(): Boolean = false

    public override fun hasProvidesSingletonAnnotation(): Boolean = false

    public override fun hasProvidesReleasableAnnotation(): Boolean = false

}
