/*
 * Builds SubscriptionRepository for Toothpick by resolving each of its five constructor
 * dependencies from the given scope. The dependencies are resolved in the constructor's parameter
 * order, and each result is cast to its parameter type.
 */
package com.garvolor.colorbynumber.data.repository.subscription

import com.garvolor.billing.manager.api.BillingManagerDomainApi.IBillingManager
import com.garvolor.colorbynumber.data.repository.billing.data_source.IUnverifiedPurchaseLocalDataSource
import com.garvolor.colorbynumber.data.repository.billing.data_source.IVerifyPurchaseRemoteDataSource
import com.garvolor.colorbynumber.data.repository.billing.data_source.IActiveSubscriptionLocalDataSource
import com.garvolor.common.time.IDateTimeProvider
import toothpick.Factory
import toothpick.Scope

class SubscriptionRepository__Factory : Factory<SubscriptionRepository> {
    override fun createInstance(scope: Scope): SubscriptionRepository {
        // The target scope is the given scope unchanged, so parentScope is that same scope and
        // every dependency is looked up there.
        val targetScope = getTargetScope(scope)
        val parentScope = targetScope
        return SubscriptionRepository(
            parentScope.getInstance(IBillingManager::class.java)  as com.garvolor.billing.manager.api.BillingManagerDomainApi.IBillingManager,
            parentScope.getInstance(IVerifyPurchaseRemoteDataSource::class.java)  as com.garvolor.colorbynumber.data.repository.billing.data_source.IVerifyPurchaseRemoteDataSource,
            parentScope.getInstance(IActiveSubscriptionLocalDataSource::class.java)  as com.garvolor.colorbynumber.data.repository.billing.data_source.IActiveSubscriptionLocalDataSource,
            parentScope.getInstance(IUnverifiedPurchaseLocalDataSource::class.java)  as com.garvolor.colorbynumber.data.repository.billing.data_source.IUnverifiedPurchaseLocalDataSource,
            parentScope.getInstance(IDateTimeProvider::class.java)  as com.garvolor.common.time.IDateTimeProvider
        )
    }
    
    /**
     * This returns the incoming scope without moving to any other scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
    
    /**
     * All five flags return false, so the factory declares no scope, singleton or releasable
     * annotation. Toothpick therefore has no annotation telling it to keep the created repository
     * in a scope.
     */
    override fun hasReleasableAnnotation() = false
    override fun hasSingletonAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasScopeAnnotation() = false
}
