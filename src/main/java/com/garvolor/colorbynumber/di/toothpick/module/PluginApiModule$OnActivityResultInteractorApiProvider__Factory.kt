/*
 * Creates OnActivityResultInteractorApiProvider for Toothpick from the PluginApi resolved in the
 * same scope that asked for the provider.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.vbplugin.PluginApi
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by the provider's binary class name
public class `PluginApiModule$OnActivityResultInteractorApiProvider__Factory` :
    Factory<PluginApiModule.OnActivityResultInteractorApiProvider> {

    /**
     * Resolving PluginApi runs through PluginApiProvider, which builds it lazily on its first
     * get(); the provider then reads onActivityResultInteractor from it.
     */
    public override fun createInstance(scope: Scope): PluginApiModule.OnActivityResultInteractorApiProvider =
        getTargetScope(scope).let { targetScope ->
            PluginApiModule.OnActivityResultInteractorApiProvider(targetScope.getInstance(PluginApi::class.java) as PluginApi)
        }

    public override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * All five annotation flags are false, so this provider class is neither scoped nor cached by
     * annotation.
     */
    public override fun hasReleasableAnnotation(): Boolean = false

    public override fun hasSingletonAnnotation(): Boolean = false

    public override fun hasScopeAnnotation(): Boolean = false

    public override fun hasProvidesSingletonAnnotation(): Boolean = false

    public override fun hasProvidesReleasableAnnotation(): Boolean = false

}
