/*
 * Creates CoreExternalApiProvider objects for Toothpick; the only dependency, PluginApi, comes
 * from the same scope the request came in on.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.vbplugin.PluginApi
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by the provider's binary class name
public class `PluginApiModule$CoreExternalApiProvider__Factory` : Factory<PluginApiModule.CoreExternalApiProvider> {

    /**
     * getTargetScope is applied first, but it returns its argument, so the lookup happens in the
     * caller's scope.
     */
    public override fun createInstance(scope: Scope): PluginApiModule.CoreExternalApiProvider =
        getTargetScope(scope).let { targetScope ->
            PluginApiModule.CoreExternalApiProvider(targetScope.getInstance(PluginApi::class.java) as PluginApi)
        }

    public override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * False annotation flags mean this provider class is neither scoped nor singleton as far as
     * Toothpick's annotations go.
     */
    public override fun hasReleasableAnnotation(): Boolean = false

    public override fun hasSingletonAnnotation(): Boolean = false

    public override fun hasScopeAnnotation(): Boolean = false

    public override fun hasProvidesSingletonAnnotation(): Boolean = false

    public override fun hasProvidesReleasableAnnotation(): Boolean = false

}
