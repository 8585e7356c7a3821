/*
 * Toothpick uses this to make CoreAppApiProvider: the PluginApi dependency is read from the
 * calling scope, because getTargetScope returns that scope as it is.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.vbplugin.PluginApi
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by the provider's binary class name
public class `PluginApiModule$CoreAppApiProvider__Factory` : Factory<PluginApiModule.CoreAppApiProvider> {

    /**
     * Each creation makes one getInstance call, and the cast only narrows the returned object to
     * PluginApi.
     */
    public override fun createInstance(scope: Scope): PluginApiModule.CoreAppApiProvider =
        getTargetScope(scope).let { targetScope ->
            PluginApiModule.CoreAppApiProvider(targetScope.getInstance(PluginApi::class.java) as PluginApi)
        }

    public override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * All five checks answer false, which leaves any caching to the module's binding.
     */
    public override fun hasReleasableAnnotation(): Boolean = false

    public override fun hasSingletonAnnotation(): Boolean = false

    public override fun hasScopeAnnotation(): Boolean = false

    public override fun hasProvidesSingletonAnnotation(): Boolean = false

    public override fun hasProvidesReleasableAnnotation(): Boolean = false

}
