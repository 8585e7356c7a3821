/*
 * Lets the Toothpick injection library build a NewsLocalDataSource, resolving the DAO, the
 * database and the transaction executor from the given scope and passing them in constructor
 * order. Every annotation flag answers false, so this factory asks for no scope binding, caching
 * or release.
 */
package com.garvolor.colorbynumber.data.repository.news.data_source

import com.garvolor.colorbynumber.data.db.room.AppDatabase
import com.garvolor.colorbynumber.data.db.room.dao.NewsDao
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class NewsLocalDataSource__Factory : Factory<NewsLocalDataSource> {

    override fun createInstance(scope: Scope): NewsLocalDataSource {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(NewsDao::class.java) as NewsDao
        val param2 = targetScope.getInstance(AppDatabase::class.java) as AppDatabase
        // Each cast assumes the scope has a binding for that type, and the order of param1 to
        // param3 must match the constructor's parameters.
        val param3 = targetScope.getInstance(ITransactionExecutor::class.java) as ITransactionExecutor
        return NewsLocalDataSource(param1, param2, param3)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

}
