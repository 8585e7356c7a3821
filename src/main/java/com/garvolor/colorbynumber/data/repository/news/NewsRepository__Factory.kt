/*
 * Lets the Toothpick injection library build a NewsRepository. createInstance pulls the local data
 * source and the info system repository from the scope it is given and passes them in constructor
 * order. Every annotation flag answers false, so this factory asks for no scope binding, caching
 * or release.
 */
package com.garvolor.colorbynumber.data.repository.news

import com.garvolor.colorbynumber.data.repository.news.data_source.INewsLocalDataSource
import com.garvolor.colorbynumber.domain.repository.IInfoSystemRepository
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class NewsRepository__Factory : Factory<NewsRepository> {

    override fun createInstance(scope: Scope): NewsRepository {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(INewsLocalDataSource::class.java) as INewsLocalDataSource
        val param2 = targetScope.getInstance(IInfoSystemRepository::class.java) as IInfoSystemRepository
        return NewsRepository(param1, param2)
    }

    /**
     * The given scope is used as is, so lookups start wherever the instance was requested.
     */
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
