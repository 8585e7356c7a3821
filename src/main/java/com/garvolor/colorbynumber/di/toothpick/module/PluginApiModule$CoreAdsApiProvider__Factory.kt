/*
 * Creates CoreAdsApiProvider objects for Toothpick: createInstance asks the scope from
 * getTargetScope, which is the caller's own scope, for PluginApi and passes it to the constructor.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.vbplugin.PluginApi
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by the provider's binary class name
public class `PluginApiModule$CoreAdsApiProvider__Factory` : Factory<PluginApiModule.CoreAdsApiProvider> {

    /**
     * The PluginApi lookup goes through PluginApiProvider, whose lazy value builds PluginApi on
     * its first get().
     */
    public override fun createInstance(scope: Scope): PluginApiModule.CoreAdsApiProvider =
        getTargetScope(scope).let { targetScope ->
            PluginApiModule.CoreAdsApiProvider(targetScope.getInstance(PluginApi::class.java) as PluginApi)
        }

    public override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With every flag false, no annotation-based scoping or caching applies to this provider
     * class.
     */
    public override fun hasReleasableAnnotation(): Boolean = false

    public override fun hasSingletonAnnotation(): Boolean = false

    public override fun hasScopeAnnotation(): Boolean = false

    public override fun hasProvidesSingletonAnnotation(): Boolean = false

    public override fun hasProvidesReleasableAnnotation(): Boolean = false

}
