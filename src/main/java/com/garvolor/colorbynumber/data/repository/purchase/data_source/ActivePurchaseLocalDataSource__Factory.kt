/*
 * Toothpick factory that builds ActivePurchaseLocalDataSource by taking its DAO and ISafeDbCall
 * from the requesting scope and passing them to the constructor. Every annotation check answers
 * false, so Toothpick applies no scope, singleton or releasable handling to the result.
 */
package com.garvolor.colorbynumber.data.repository.purchase.data_source

import com.garvolor.colorbynumber.data.db.room.dao.ActivePurchaseDao
import com.garvolor.common.db.ISafeDbCall
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class ActivePurchaseLocalDataSource__Factory : Factory<ActivePurchaseLocalDataSource> {

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): ActivePurchaseLocalDataSource {
        val targetScope = getTargetScope(scope)
        // Both dependencies are resolved eagerly here, so a missing binding in the scope makes
        // this call fail.
        return ActivePurchaseLocalDataSource(
            activePurchaseDao = targetScope.getInstance(ActivePurchaseDao::class.java) as ActivePurchaseDao,
            safeDbCall = targetScope.getInstance(ISafeDbCall::class.java) as ISafeDbCall,
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

}
