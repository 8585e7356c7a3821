/*
 * Lets Toothpick create CoreNavigationApiProvider: each createInstance call resolves PluginApi in
 * the calling scope and passes it to a new provider.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.vbplugin.PluginApi
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by the provider's binary class name
public class `PluginApiModule$CoreNavigationApiProvider__Factory` : Factory<PluginApiModule.CoreNavigationApiProvider>
    {

    /**
     * PluginApi is resolved through PluginApiModule's binding, whose provider builds it lazily
     * once per provider instance.
     */
    public override fun createInstance(scope: Scope): PluginApiModule.CoreNavigationApiProvider =
        getTargetScope(scope).let { targetScope ->
            PluginApiModule.CoreNavigationApiProvider(targetScope.getInstance(PluginApi::class.java) as PluginApi)
        }

    public override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * Returning false for every annotation check leaves this class unscoped and uncached by
     * annotation.
     */
    public override fun hasReleasableAnnotation(): Boolean = false

    public override fun hasSingletonAnnotation(): Boolean = false

    public override fun hasScopeAnnotation(): Boolean = false

    public override fun hasProvidesSingletonAnnotation(): Boolean = false

    public override fun hasProvidesReleasableAnnotation(): Boolean = false

}
