/*
 * Produces CoreAppStateApiProvider for Toothpick and hands it the PluginApi resolved from the
 * requesting scope, its only dependency.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.vbplugin.PluginApi
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by the provider's binary class name
public class `PluginApiModule$CoreAppStateApiProvider__Factory` : Factory<PluginApiModule.CoreAppStateApiProvider> {

    /**
     * The provider later returns pluginApi.coreStateApi, so this PluginApi is the only source of
     * the CoreAppStateApi binding.
     */
    public override fun createInstance(scope: Scope): PluginApiModule.CoreAppStateApiProvider =
        getTargetScope(scope).let { targetScope ->
            PluginApiModule.CoreAppStateApiProvider(targetScope.getInstance(PluginApi::class.java) as PluginApi)
        }

    public override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * The false flags mean this class carries no scope or lifecycle annotations for Toothpick to
     * honour.
     */
    public override fun hasReleasableAnnotation(): Boolean = false

    public override fun hasSingletonAnnotation(): Boolean = false

    public override fun hasScopeAnnotation(): Boolean = false

    public override fun hasProvidesSingletonAnnotation(): Boolean = false

    public override fun hasProvidesReleasableAnnotation(): Boolean = false

}
