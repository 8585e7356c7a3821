/*
 * Toothpick factory that builds ActivePurchaseRepository from the IActivePurchaseLocalDataSource
 * found in the given scope, which getTargetScope returns unchanged. All annotation flags return
 * false, so the class reports no singleton, scope or releasable marking.
 */
package com.garvolor.colorbynumber.data.repository.purchase

import com.garvolor.colorbynumber.data.repository.purchase.data_source.IActivePurchaseLocalDataSource
import toothpick.Factory
import toothpick.Scope

class ActivePurchaseRepository__Factory : Factory<ActivePurchaseRepository> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): ActivePurchaseRepository {
        // A new repository is constructed on every call, and the data source is looked up again
        // each time.
        return ActivePurchaseRepository(
            getTargetScope(scope).getInstance(IActivePurchaseLocalDataSource::class.java)
        )
    }

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
