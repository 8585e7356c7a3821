/*
 * Toothpick factory for CoreGameApiProvider: it fetches PluginApi from the requesting scope and
 * wraps it in a new provider on each createInstance call.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.vbplugin.PluginApi
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by the provider's binary class name
public class `PluginApiModule$CoreGameApiProvider__Factory` : Factory<PluginApiModule.CoreGameApiProvider> {

    /**
     * The provider reads pluginApi.coreGameApi on every get(), using the PluginApi captured here.
     */
    public override fun createInstance(scope: Scope): PluginApiModule.CoreGameApiProvider =
        getTargetScope(scope).let { targetScope ->
            PluginApiModule.CoreGameApiProvider(targetScope.getInstance(PluginApi::class.java) as PluginApi)
        }

    public override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * No annotation flag is set, so nothing about this class is cached by annotation.
     */
    public override fun hasReleasableAnnotation(): Boolean = false

    public override fun hasSingletonAnnotation(): Boolean = false

    public override fun hasScopeAnnotation(): Boolean = false

    public override fun hasProvidesSingletonAnnotation(): Boolean = false

    public override fun hasProvidesReleasableAnnotation(): Boolean = false

}
