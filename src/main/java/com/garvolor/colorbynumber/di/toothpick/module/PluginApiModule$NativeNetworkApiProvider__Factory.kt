/*
 * Lets Toothpick build NativeNetworkApiProvider from the PluginApi in the caller's scope;
 * getTargetScope does not change the scope.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.vbplugin.PluginApi
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by the provider's binary class name
public class `PluginApiModule$NativeNetworkApiProvider__Factory` : Factory<PluginApiModule.NativeNetworkApiProvider> {

    /**
     * The provider serves INativeNetworkApi from pluginApi.nativeNetworkApi, so PluginApi is all
     * it needs.
     */
    public override fun createInstance(scope: Scope): PluginApiModule.NativeNetworkApiProvider =
        getTargetScope(scope).let { targetScope ->
            PluginApiModule.NativeNetworkApiProvider(targetScope.getInstance(PluginApi::class.java) as PluginApi)
        }

    public override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * Every flag is false, so Toothpick adds no scoping or caching for this class by annotation.
     */
    public override fun hasReleasableAnnotation(): Boolean = false

    public override fun hasSingletonAnnotation(): Boolean = false

    public override fun hasScopeAnnotation(): Boolean = false

    public override fun hasProvidesSingletonAnnotation(): Boolean = false

    public override fun hasProvidesReleasableAnnotation(): Boolean = false

}
