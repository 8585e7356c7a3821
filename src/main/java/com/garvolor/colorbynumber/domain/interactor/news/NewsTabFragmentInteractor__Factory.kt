/*
 * Supplies NewsTabFragmentInteractor to the Toothpick injector without looking anything up, since
 * the interactor takes no dependencies. All annotation flags return false, so each request builds
 * a new instance.
 */
package com.garvolor.colorbynumber.domain.interactor.news

import toothpick.Factory
import toothpick.Scope

internal class NewsTabFragmentInteractor__Factory : Factory<NewsTabFragmentInteractor> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * No lookups are needed, so the scope argument goes unused.
     */
    override fun createInstance(scope: Scope): NewsTabFragmentInteractor {
        return NewsTabFragmentInteractor()
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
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
}
