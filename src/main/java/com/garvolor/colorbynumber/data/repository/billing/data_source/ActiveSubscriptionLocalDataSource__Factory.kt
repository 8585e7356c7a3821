/*
 * Toothpick factory that builds ActiveSubscriptionLocalDataSource. createInstance resolves the
 * shared-preferences service, Moshi, the date-time provider and the dispatchers from the target
 * scope. It casts each one to its type and passes them by parameter name. The flag overrides
 * declare no scope, singleton or releasable annotation, and getTargetScope hands back the given
 * scope.
 */
package com.garvolor.colorbynumber.data.repository.billing.data_source

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
public class ActiveSubscriptionLocalDataSource__Factory : Factory<com.garvolor.colorbynumber.data.repository.billing.data_source.ActiveSubscriptionLocalDataSource> {
    public override fun createInstance(scope: Scope): com.garvolor.colorbynumber.data.repository.billing.data_source.ActiveSubscriptionLocalDataSource {
        // One target scope is resolved and reused for all four lookups, so the data source's
        // dependencies all come from that scope.
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(com.garvolor.colorbynumber.domain.data.ISharedPrefsAppService::class.java) as com.garvolor.colorbynumber.domain.data.ISharedPrefsAppService
        val param2 = targetScope.getInstance(com.squareup.moshi.Moshi::class.java) as com.squareup.moshi.Moshi
        val param3 = targetScope.getInstance(com.garvolor.common.time.IDateTimeProvider::class.java) as com.garvolor.common.time.IDateTimeProvider
        val param4 = targetScope.getInstance(com.garvolor.common.coroutines.IDispatchers::class.java) as com.garvolor.common.coroutines.IDispatchers
        return ActiveSubscriptionLocalDataSource(
            sharedPrefsAppService = param1,
            moshi = param2,
            dateTimeProvider = param3,
            dispatchers = param4,
        )
    }

    public override fun hasScopeAnnotation(): Boolean = false

    public override fun hasProvidesSingletonAnnotation(): Boolean = false

    public override fun hasSingletonAnnotation(): Boolean = false

    public override fun hasReleasableAnnotation(): Boolean = false

    public override fun hasProvidesReleasableAnnotation(): Boolean = false

    public override fun getTargetScope(scope: Scope): Scope = scope
}
