/*
 * Builds CorePurchaseApiProvider for Toothpick from the PluginApi resolved in the calling scope,
 * which getTargetScope returns unchanged.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.vbplugin.PluginApi
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by the provider's binary class name
public class `PluginApiModule$CorePurchaseApiProvider__Factory` : Factory<PluginApiModule.CorePurchaseApiProvider> {

    /**
     * Each call creates a fresh provider, which keeps this PluginApi and returns corePurchaseApi
     * from it.
     */
    public override fun createInstance(scope: Scope): PluginApiModule.CorePurchaseApiProvider =
        getTargetScope(scope).let { targetScope ->
            PluginApiModule.CorePurchaseApiProvider(targetScope.getInstance(PluginApi::class.java) as PluginApi)
        }

    public override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * Every flag is false, so Toothpick does not cache or scope this class by annotation, and the
     * module binding's .singleton() is the only hint.
     */
    public override fun hasReleasableAnnotation(): Boolean = false

    public override fun hasSingletonAnnotation(): Boolean = false

    public override fun hasScopeAnnotation(): Boolean = false

    public override fun hasProvidesSingletonAnnotation(): Boolean = false

    public override fun hasProvidesReleasableAnnotation(): Boolean = false

}
