/*
 * Toothpick factory for CoreTutorialApiProvider: it fetches PluginApi from the calling scope and
 * passes it to a newly created provider.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.vbplugin.PluginApi
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by the provider's binary class name
public class `PluginApiModule$CoreTutorialApiProvider__Factory` : Factory<PluginApiModule.CoreTutorialApiProvider> {

    /**
     * The provider returns pluginApi.coreTutorialApi on each get(), so PluginApi is its only
     * dependency.
     */
    public override fun createInstance(scope: Scope): PluginApiModule.CoreTutorialApiProvider =
        getTargetScope(scope).let { targetScope ->
            PluginApiModule.CoreTutorialApiProvider(targetScope.getInstance(PluginApi::class.java) as PluginApi)
        }

    public override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * No annotation flag is set, so this class is neither scoped nor cached by annotation.
     */
    public override fun hasReleasableAnnotation(): Boolean = false

    public override fun hasSingletonAnnotation(): Boolean = false

    public override fun hasScopeAnnotation(): Boolean = false

    public override fun hasProvidesSingletonAnnotation(): Boolean = false

    public override fun hasProvidesReleasableAnnotation(): Boolean = false

}
