/*
 * Creates NativeInterstitialApiProvider for Toothpick by resolving PluginApi in the requesting
 * scope and passing it to the constructor.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.vbplugin.PluginApi
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by the provider's binary class name
public class `PluginApiModule$NativeInterstitialApiProvider__Factory` :
    Factory<PluginApiModule.NativeInterstitialApiProvider> {

    /**
     * The provider hands out pluginApi.interstitialInteractor, so creating it requires PluginApi,
     * which PluginApiProvider builds lazily on its first get().
     */
    public override fun createInstance(scope: Scope): PluginApiModule.NativeInterstitialApiProvider =
        getTargetScope(scope).let { targetScope ->
            PluginApiModule.NativeInterstitialApiProvider(targetScope.getInstance(PluginApi::class.java) as PluginApi)
        }

    public override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * All five flags are false, so this class has no annotation-based scope, singleton or release
     * behaviour.
     */
    public override fun hasReleasableAnnotation(): Boolean = false

    public override fun hasSingletonAnnotation(): Boolean = false

    public override fun hasScopeAnnotation(): Boolean = false

    public override fun hasProvidesSingletonAnnotation(): Boolean = false

    public override fun hasProvidesReleasableAnnotation(): Boolean = false

}
