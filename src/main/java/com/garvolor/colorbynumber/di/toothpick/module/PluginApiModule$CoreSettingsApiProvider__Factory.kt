/*
 * Creates CoreSettingsApiProvider for Toothpick using the PluginApi found in the scope that
 * requested it, which getTargetScope returns as it is.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.vbplugin.PluginApi
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by the provider's binary class name
public class `PluginApiModule$CoreSettingsApiProvider__Factory` : Factory<PluginApiModule.CoreSettingsApiProvider> {

    /**
     * The provider keeps this PluginApi and reads coreSettingsApi from it whenever get() is
     * called.
     */
    public override fun createInstance(scope: Scope): PluginApiModule.CoreSettingsApiProvider =
        getTargetScope(scope).let { targetScope ->
            PluginApiModule.CoreSettingsApiProvider(targetScope.getInstance(PluginApi::class.java) as PluginApi)
        }

    public override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * Every flag returns false, so this class is not scoped, singleton or releasable by
     * annotation.
     */
    public override fun hasReleasableAnnotation(): Boolean = false

    public override fun hasSingletonAnnotation(): Boolean = false

    public override fun hasScopeAnnotation(): Boolean = false

    public override fun hasProvidesSingletonAnnotation(): Boolean = false

    public override fun hasProvidesReleasableAnnotation(): Boolean = false

}
