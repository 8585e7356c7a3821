/*
 * A Toothpick factory that builds a TransactionExecutor by looking up its coroutine scope,
 * database transaction and time provider in the given scope and passing them to the constructor by
 * name. Every annotation flag returns false, so the binding is neither scoped nor a singleton.
 */
package com.garvolor.colorbynumber.domain.utils

import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.db.IDatabaseTransaction
import com.garvolor.common.time.IDateTimeProvider
import toothpick.Factory
import toothpick.Scope

@Suppress("unused")
class TransactionExecutor__Factory : Factory<TransactionExecutor> {
    override fun createInstance(scope: Scope): TransactionExecutor {
        // The target scope is the scope passed in, so all three dependencies resolve from the
        // scope the request arrived on.
        val targetScope = getTargetScope(scope)
        val params0 = targetScope.getInstance(ICoroutineScope::class.java) as ICoroutineScope
        val params1 = targetScope.getInstance(IDatabaseTransaction::class.java) as IDatabaseTransaction
        val params2 = targetScope.getInstance(IDateTimeProvider::class.java) as IDateTimeProvider
        // Named arguments tie each looked-up instance to its matching constructor parameter,
        // regardless of their order.
        return TransactionExecutor(coroutineScope = params0, databaseTransaction = params1, dateTimeProvider = params2)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
