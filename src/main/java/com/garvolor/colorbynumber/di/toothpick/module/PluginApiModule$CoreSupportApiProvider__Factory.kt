/*
 * Makes CoreSupportApiProvider objects for Toothpick, each built around the PluginApi resolved in
 * the requesting scope.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.vbplugin.PluginApi
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by the provider's binary class name
public class `PluginApiModule$CoreSupportApiProvider__Factory` : Factory<PluginApiModule.CoreSupportApiProvider> {

    /**
     * getTargetScope runs first but hands back the same scope, so PluginApi must be resolvable
     * from the caller's scope.
     */
    public override fun createInstance(scope: Scope): PluginApiModule.CoreSupportApiProvider =
        getTargetScope(scope).let { targetScope ->
            PluginApiModule.CoreSupportApiProvider(targetScope.getInstance(PluginApi::class.java) as PluginApi)
        }

    public override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With all flags false, Toothpick applies no annotation-driven scope or singleton handling
     * here.
     */
    public override fun hasReleasableAnnotation(): Boolean = false

    public override fun hasSingletonAnnotation(): Boolean = false

    public override fun hasScopeAnnotation(): Boolean = false

    public override fun hasProvidesSingletonAnnotation(): Boolean = false

    public override fun hasProvidesReleasableAnnotation(): Boolean = false

}
