package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.vbplugin.domain.core.apis.ICoreAdsApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreAppApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreAppStateApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreContentApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreExternalApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreGDPRApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreGameApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreNotificationApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICorePurchaseApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreRateUsApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreRemoteConfigApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreSettingsApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreSupportApiOutput
import com.garvolor.vbplugin.domain.core.apis.ICoreTutorialApiOutput
import toothpick.Factory
import toothpick.Scope

// Toothpick finds this factory by the provider's binary class name
public class `PluginApiModule$PluginApiProvider__Factory` : Factory<PluginApiModule.PluginApiProvider> {

    /**
     * Arguments follow the constructor's parameter order, from ads through purchase, and each type
     * is distinct, so a swapped pair fails to compile rather than sending an output to the wrong
     * slot. Every output needs a binding reachable from this scope. None of them may itself need
     * PluginApi or a Core*Api binding, because resolving that would come back to this factory
     * before PluginApiProvider exists.
     */
    public override fun createInstance(scope: Scope): PluginApiModule.PluginApiProvider =
        getTargetScope(scope).let { targetScope ->
            PluginApiModule.PluginApiProvider(targetScope.getInstance(ICoreAdsApiOutput::class.java) as ICoreAdsApiOutput,
                    targetScope.getInstance(ICoreAnalyticsApiOutput::class.java) as ICoreAnalyticsApiOutput,
                    targetScope.getInstance(ICoreAppApiOutput::class.java) as ICoreAppApiOutput,
                    targetScope.getInstance(ICoreExternalApiOutput::class.java) as ICoreExternalApiOutput,
                    targetScope.getInstance(ICoreGameApiOutput::class.java) as ICoreGameApiOutput,
                    targetScope.getInstance(ICoreGDPRApiOutput::class.java) as ICoreGDPRApiOutput,
                    targetScope.getInstance(ICoreNetworkApiOutput::class.java) as ICoreNetworkApiOutput,
                    targetScope.getInstance(ICoreNotificationApiOutput::class.java) as ICoreNotificationApiOutput,
                    targetScope.getInstance(ICoreRateUsApiOutput::class.java) as ICoreRateUsApiOutput,
                    targetScope.getInstance(ICoreRemoteConfigApiOutput::class.java) as ICoreRemoteConfigApiOutput,
                    targetScope.getInstance(ICoreSupportApiOutput::class.java) as ICoreSupportApiOutput,
                    targetScope.getInstance(ICoreAppStateApiOutput::class.java) as ICoreAppStateApiOutput,
                    targetScope.getInstance(ICoreNavigationApiOutput::class.java) as ICoreNavigationApiOutput,
                    targetScope.getInstance(ICoreSettingsApiOutput::class.java) as ICoreSettingsApiOutput,
                    targetScope.getInstance(ICoreTutorialApiOutput::class.java) as ICoreTutorialApiOutput,
                    targetScope.getInstance(ICoreContentApiOutput::class.java) as ICoreContentApiOutput,
                    targetScope.getInstance(ICorePurchaseApiOutput::class.java) as ICorePurchaseApiOutput)
        }

    /**
     * Returning the passed scope means the outputs are looked up in the scope where the PluginApi
     * request started, not in a parent or another scope.
     */
    public override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * PluginApiProvider holds its PluginApi in a lazy field, so how often this factory runs
     * decides how many PluginApi objects can exist.
     */
    public override fun hasReleasableAnnotation(): Boolean = false

    public override fun hasSingletonAnnotation(): Boolean = false

    public override fun hasScopeAnnotation(): Boolean = false

    public override fun hasProvidesSingletonAnnotation(): Boolean = false

    public override fun hasProvidesReleasableAnnotation(): Boolean = false

}
