/*
 * Supplies Toothpick with CoreAnalyticsApiProvider objects, each built around the PluginApi found
 * in the requesting scope; getTargetScope passes that scope through unchanged.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.vbplugin.PluginApi
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by the provider's binary class name
public class `PluginApiModule$CoreAnalyticsApiProvider__Factory` : Factory<PluginApiModule.CoreAnalyticsApiProvider> {

    /**
     * The provider keeps this PluginApi and reads coreAnalyticsApi from it on every get().
     */
    public override fun createInstance(scope: Scope): PluginApiModule.CoreAnalyticsApiProvider =
        getTargetScope(scope).let { targetScope ->
            PluginApiModule.CoreAnalyticsApiProvider(targetScope.getInstance(PluginApi::class.java) as PluginApi)
        }

    public override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With every annotation flag false, Toothpick adds no scope or singleton handling for this
     * class.
     */
    public override fun hasReleasableAnnotation(): Boolean = false

    public override fun hasSingletonAnnotation(): Boolean = false

    public override fun hasScopeAnnotation(): Boolean = false

    public override fun hasProvidesSingletonAnnotation(): Boolean = false

    public override fun hasProvidesReleasableAnnotation(): Boolean = false

}
