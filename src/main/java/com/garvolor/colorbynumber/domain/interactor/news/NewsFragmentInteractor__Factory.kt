/*
 * Creates NewsFragmentInteractor for the Toothpick injector. createInstance looks up each of the
 * eight constructor dependencies by its interface class in the scope it is given, then passes them
 * to the constructor. getTargetScope returns that same scope, so every lookup resolves through the
 * caller's scope. Every annotation flag returns false, so the injector treats the interactor as
 * unscoped and not a singleton, and it calls createInstance for each request.
 */
package com.garvolor.colorbynumber.domain.interactor.news

import app.info.viewmodel.IInfoSystemActions
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle
import com.garvolor.colorbynumber.domain.repository.INewsRepository
import toothpick.Factory
import toothpick.Scope
import com.garvolor.colorbynumber.domain.interactor.news.INewsFragmentRouter
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor

internal class NewsFragmentInteractor__Factory : Factory<NewsFragmentInteractor> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): NewsFragmentInteractor {
        val targetScope = getTargetScope(scope)
        // Each cast trusts the binding registered for that interface, and a binding of some other
        // type fails here with a ClassCastException.
        val paramNewsFragmentInteractorParams = targetScope.getInstance(IFragmentInteractorParams::class.java) as IFragmentInteractorParams
        val paramNewsFragmentLifecycle = targetScope.getInstance(IFragmentLifecycle::class.java) as IFragmentLifecycle
        val paramNewsFragmentNavigationLifecycle = targetScope.getInstance(IFragmentNavigationLifecycle::class.java) as IFragmentNavigationLifecycle
        val paramNewsFragmentRepository = targetScope.getInstance(INewsRepository::class.java) as INewsRepository
        val paramNewsFragmentRouter = targetScope.getInstance(INewsFragmentRouter::class.java) as INewsFragmentRouter
        val paramInfoSystemActions = targetScope.getInstance(IInfoSystemActions::class.java) as IInfoSystemActions
        val paramAnalyticsInteractor = targetScope.getInstance(IAnalyticsInteractor::class.java) as IAnalyticsInteractor
        val paramInfoSystemInteractor = targetScope.getInstance(IInfoSystemInteractor::class.java) as IInfoSystemInteractor
        // Arguments follow the constructor's parameter order. When the constructor gains, loses or
        // reorders a parameter, the lookups above and this call must change with it.
        return NewsFragmentInteractor(paramNewsFragmentInteractorParams, paramNewsFragmentLifecycle, paramNewsFragmentNavigationLifecycle, paramNewsFragmentRepository, paramNewsFragmentRouter, paramInfoSystemActions, paramAnalyticsInteractor, paramInfoSystemInteractor)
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
