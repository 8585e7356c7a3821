/*
 * Toothpick factory that makes CoreNetworkApiProvider from the PluginApi available in the
 * requesting scope; getTargetScope does not switch to another scope.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.vbplugin.PluginApi
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by the provider's binary class name
public class `PluginApiModule$CoreNetworkApiProvider__Factory` : Factory<PluginApiModule.CoreNetworkApiProvider> {

    /**
     * Only PluginApi is injected, and the provider reads coreNetworkApi from it on each get().
     */
    public override fun createInstance(scope: Scope): PluginApiModule.CoreNetworkApiProvider =
        getTargetScope(scope).let { targetScope ->
            PluginApiModule.CoreNetworkApiProvider(targetScope.getInstance(PluginApi::class.java) as PluginApi)
        }

    public override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * All flags are false, so the class has no annotation-driven scope or singleton behaviour.
     */
    public override fun hasReleasableAnnotation(): Boolean = false

    public override fun hasSingletonAnnotation(): Boolean = false

    public override fun hasScopeAnnotation(): Boolean = false

    public override fun hasProvidesSingletonAnnotation(): Boolean = false

    public override fun hasProvidesReleasableAnnotation(): Boolean = false

}
