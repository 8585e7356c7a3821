package com.garvolor.colorbynumber.domain.interactor.billing

import subscription.ISubscriptionInteractor

import com.garvolor.colorbynumber.domain.repository.IBillingRepository

import toothpick.Factory
import toothpick.Scope

import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers

import interactor.IShopInteractor

/**
 * Every flag is false, so each createInstance call builds a new BillingInteractor; none is cached
 * as a singleton or marked releasable.
 */
internal class BillingInteractor__Factory : Factory<BillingInteractor> {
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    /**
     * Instances are fetched in the constructor's parameter order.
     */
    override fun createInstance(scope: Scope): BillingInteractor {
        val injector = getTargetScope(scope)
        val iCoroutineScope = injector.getInstance(ICoroutineScope::class.java) as ICoroutineScope
        val iDispatchers = injector.getInstance(IDispatchers::class.java) as IDispatchers
        val iBillingRepository = injector.getInstance(IBillingRepository::class.java) as IBillingRepository
        val subscriptionInteractor = injector.getInstance(ISubscriptionInteractor::class.java) as ISubscriptionInteractor
        val iShopInteractor = injector.getInstance(IShopInteractor::class.java) as IShopInteractor
        return BillingInteractor(iCoroutineScope, iDispatchers, iBillingRepository, subscriptionInteractor, iShopInteractor)
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    /**
     * Returns the scope it is given, so dependencies are resolved from the caller's scope and not
     * from a parent scope.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
