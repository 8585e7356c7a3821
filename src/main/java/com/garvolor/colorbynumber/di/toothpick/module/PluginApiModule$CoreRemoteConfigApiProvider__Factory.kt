/*
 * Toothpick factory for CoreRemoteConfigApiProvider: each call resolves PluginApi from the
 * caller's scope and constructs a new provider around it.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.vbplugin.PluginApi
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by the provider's binary class name
public class `PluginApiModule$CoreRemoteConfigApiProvider__Factory` : Factory<PluginApiModule.CoreRemoteConfigApiProvider> {

    /**
     * Resolving PluginApi runs through PluginApiModule's PluginApiProvider, which constructs
     * PluginApi lazily on its first get().
     */
    public override fun createInstance(scope: Scope): PluginApiModule.CoreRemoteConfigApiProvider =
        getTargetScope(scope).let { targetScope ->
            PluginApiModule.CoreRemoteConfigApiProvider(targetScope.getInstance(PluginApi::class.java) as PluginApi)
        }

    public override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * All annotation flags are false, so no scoping or caching of this class comes from
     * annotations.
     */
    public override fun hasReleasableAnnotation(): Boolean = false

    public override fun hasSingletonAnnotation(): Boolean = false

    public override fun hasScopeAnnotation(): Boolean = false

    public override fun hasProvidesSingletonAnnotation(): Boolean = false

    public override fun hasProvidesReleasableAnnotation(): Boolean = false

}
