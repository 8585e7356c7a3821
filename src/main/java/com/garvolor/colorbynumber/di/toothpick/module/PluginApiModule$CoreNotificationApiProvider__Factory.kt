/*
 * Creates CoreNotificationApiProvider for Toothpick by resolving PluginApi in the same scope the
 * request arrived in and passing it to the constructor.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.vbplugin.PluginApi
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by the provider's binary class name
public class `PluginApiModule$CoreNotificationApiProvider__Factory` : Factory<PluginApiModule.CoreNotificationApiProvider>
    {

    /**
     * Looking up PluginApi goes through PluginApiProvider, whose lazy value builds PluginApi on
     * its first get().
     */
    public override fun createInstance(scope: Scope): PluginApiModule.CoreNotificationApiProvider =
        getTargetScope(scope).let { targetScope ->
            PluginApiModule.CoreNotificationApiProvider(targetScope.getInstance(PluginApi::class.java) as PluginApi)
        }

    public override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * No scope, singleton or releasable annotation is reported for this provider class.
     */
    public override fun hasReleasableAnnotation(): Boolean = false

    public override fun hasSingletonAnnotation(): Boolean = false

    public override fun hasScopeAnnotation(): Boolean = false

    public override fun hasProvidesSingletonAnnotation(): Boolean = false

    public override fun hasProvidesReleasableAnnotation(): Boolean = false

}
