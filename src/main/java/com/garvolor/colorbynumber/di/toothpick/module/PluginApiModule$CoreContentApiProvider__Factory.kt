/*
 * Lets Toothpick construct CoreContentApiProvider by resolving PluginApi in the scope that asked
 * and passing it to the provider.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.vbplugin.PluginApi
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by the provider's binary class name
public class `PluginApiModule$CoreContentApiProvider__Factory` : Factory<PluginApiModule.CoreContentApiProvider> {

    /**
     * PluginApi arrives through PluginApiProvider, which builds it lazily on its first get().
     */
    public override fun createInstance(scope: Scope): PluginApiModule.CoreContentApiProvider =
        getTargetScope(scope).let { targetScope ->
            PluginApiModule.CoreContentApiProvider(targetScope.getInstance(PluginApi::class.java) as PluginApi)
        }

    public override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * Every annotation flag is false, so Toothpick does no scoping or singleton caching for this
     * class on its own.
     */
    public override fun hasReleasableAnnotation(): Boolean = false

    public override fun hasSingletonAnnotation(): Boolean = false

    public override fun hasScopeAnnotation(): Boolean = false

    public override fun hasProvidesSingletonAnnotation(): Boolean = false

    public override fun hasProvidesReleasableAnnotation(): Boolean = false

}
