/*
 * Builds UnverifiedPurchaseLocalDataSource for Toothpick by taking its three dependencies from the
 * scope, in constructor order.
 */
package com.garvolor.colorbynumber.data.repository.billing.data_source

import com.squareup.moshi.Moshi
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.data.ISharedPrefsAppService
import toothpick.Factory
import toothpick.Scope

class UnverifiedPurchaseLocalDataSource__Factory : Factory<UnverifiedPurchaseLocalDataSource> {
    override fun createInstance(scope: Scope): UnverifiedPurchaseLocalDataSource {
        // The target scope is the requesting scope itself, so dependencies are looked up from it
        // and its parents.
        val factoryScope = getTargetScope(scope)
        return UnverifiedPurchaseLocalDataSource(
            factoryScope.getInstance(ISharedPrefsAppService::class.java),
            factoryScope.getInstance(Moshi::class.java),
            factoryScope.getInstance(IDispatchers::class.java)
        )
    }
    override fun getTargetScope(scope: Scope): Scope = scope
    /**
     * All annotation flags are false, so Toothpick neither binds the instance to a scope nor
     * reuses it, and each injection gets a new object.
     */
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
}
