/*
 * Toothpick factory for NativeRewardedApiProvider: each call resolves PluginApi in the requesting
 * scope and creates a new provider around it.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.vbplugin.PluginApi
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by the provider's binary class name
public class `PluginApiModule$NativeRewardedApiProvider__Factory` : Factory<PluginApiModule.NativeRewardedApiProvider> {

    /**
     * The provider later returns pluginApi.rewardedVideoInteractor, so resolving PluginApi here is
     * the only setup it needs.
     */
    public override fun createInstance(scope: Scope): PluginApiModule.NativeRewardedApiProvider =
        getTargetScope(scope).let { targetScope ->
            PluginApiModule.NativeRewardedApiProvider(targetScope.getInstance(PluginApi::class.java) as PluginApi)
        }

    public override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * No scope, singleton or releasable annotation is reported for this class.
     */
    public override fun hasReleasableAnnotation(): Boolean = false

    public override fun hasSingletonAnnotation(): Boolean = false

    public override fun hasScopeAnnotation(): Boolean = false

    public override fun hasProvidesSingletonAnnotation(): Boolean = false

    public override fun hasProvidesReleasableAnnotation(): Boolean = false

}
