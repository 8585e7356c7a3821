/*
 * Lets Toothpick create CoreRateUsApiProvider, whose single dependency, PluginApi, is fetched from
 * the requesting scope.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.vbplugin.PluginApi
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by the provider's binary class name
public class `PluginApiModule$CoreRateUsApiProvider__Factory` : Factory<PluginApiModule.CoreRateUsApiProvider> {

    /**
     * The PluginApi resolved here is the object whose coreRateUsApi the provider returns on each
     * get().
     */
    public override fun createInstance(scope: Scope): PluginApiModule.CoreRateUsApiProvider =
        getTargetScope(scope).let { targetScope ->
            PluginApiModule.CoreRateUsApiProvider(targetScope.getInstance(PluginApi::class.java) as PluginApi)
        }

    public override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * The five false flags leave this provider class without annotation-based scoping, singleton
     * or release behaviour.
     */
    public override fun hasReleasableAnnotation(): Boolean = false

    public override fun hasSingletonAnnotation(): Boolean = false

    public override fun hasScopeAnnotation(): Boolean = false

    public override fun hasProvidesSingletonAnnotation(): Boolean = false

    public override fun hasProvidesReleasableAnnotation(): Boolean = false

}
