/*
 * Builds a CalendarFragmentAnalyticsInteractor for the Toothpick dependency injection library,
 * resolving the core navigation and core analytics APIs from the scope it is given and passing
 * them to the constructor in that order.
 */
package com.garvolor.colorbynumber.domain.interactor.calendar

import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi

import toothpick.Factory
import toothpick.Scope

internal class CalendarFragmentAnalyticsInteractor__Factory : Factory<CalendarFragmentAnalyticsInteractor> {
    /**
     * This and the other annotation queries all answer false, so the class declares no scope,
     * singleton or releasable annotation and Toothpick treats it as unscoped.
     */
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): CalendarFragmentAnalyticsInteractor {
        val injector = getTargetScope(scope)
        val iCoreNavigationApi = injector.getInstance(ICoreNavigationApi::class.java) as ICoreNavigationApi
        val iCoreAnalyticsApi = injector.getInstance(ICoreAnalyticsApi::class.java) as ICoreAnalyticsApi
        return CalendarFragmentAnalyticsInteractor(iCoreNavigationApi, iCoreAnalyticsApi)
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
