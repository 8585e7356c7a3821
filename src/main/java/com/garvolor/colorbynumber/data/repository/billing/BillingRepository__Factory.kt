/*
 * Toothpick factory that builds a BillingRepository from three dependencies looked up in the
 * target scope: a coroutine scope, the dispatchers and the billing manager. Each lookup is cast to
 * its interface and handed to the constructor by parameter name. The flag overrides declare no
 * scope, singleton or releasable annotation. getTargetScope returns its argument, so all lookups
 * go to the requesting scope.
 */
package com.garvolor.colorbynumber.data.repository.billing

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
public class BillingRepository__Factory : Factory<com.garvolor.colorbynumber.data.repository.billing.BillingRepository> {
    public override fun createInstance(scope: Scope): com.garvolor.colorbynumber.data.repository.billing.BillingRepository {
        // Resolved once and shared by all three lookups, so every dependency comes from the same
        // scope.
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(com.garvolor.common.coroutines.ICoroutineScope::class.java) as com.garvolor.common.coroutines.ICoroutineScope
        val param2 = targetScope.getInstance(com.garvolor.common.coroutines.IDispatchers::class.java) as com.garvolor.common.coroutines.IDispatchers
        val param3 = targetScope.getInstance(com.garvolor.billing.manager.api.BillingManagerDomainApi.IBillingManager::class.java) as com.garvolor.billing.manager.api.BillingManagerDomainApi.IBillingManager
        return BillingRepository(
            coroutineScope = param1,
            dispatchers = param2,
            billingManager = param3,
        )
    }

    public override fun hasScopeAnnotation(): Boolean = false

    public override fun hasProvidesSingletonAnnotation(): Boolean = false

    public override fun hasSingletonAnnotation(): Boolean = false

    public override fun hasReleasableAnnotation(): Boolean = false

    public override fun hasProvidesReleasableAnnotation(): Boolean = false

    public override fun getTargetScope(scope: Scope): Scope = scope
}
