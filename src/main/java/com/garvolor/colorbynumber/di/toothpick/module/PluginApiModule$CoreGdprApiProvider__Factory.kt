/*
 * Builds CoreGdprApiProvider for Toothpick from the PluginApi found in the caller's scope, which
 * getTargetScope leaves unchanged.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.vbplugin.PluginApi
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by the provider's binary class name
public class `PluginApiModule$CoreGdprApiProvider__Factory` : Factory<PluginApiModule.CoreGdprApiProvider> {

    /**
     * The provider serves the ICoreGDPRApi binding from pluginApi.coreGDPRApi, so it needs nothing
     * but this PluginApi.
     */
    public override fun createInstance(scope: Scope): PluginApiModule.CoreGdprApiProvider =
        getTargetScope(scope).let { targetScope ->
            PluginApiModule.CoreGdprApiProvider(targetScope.getInstance(PluginApi::class.java) as PluginApi)
        }

    public override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With all flags false, Toothpick applies no annotation-based scope, singleton or release
     * handling to this class.
     */
    public override fun hasReleasableAnnotation(): Boolean = false

    public override fun hasSingletonAnnotation(): Boolean = false

    public override fun hasScopeAnnotation(): Boolean = false

    public override fun hasProvidesSingletonAnnotation(): Boolean = false

    public override fun hasProvidesReleasableAnnotation(): Boolean = false

}
