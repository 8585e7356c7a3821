/*
 * Builds TutorialLikesFragmentAnalyticsInteractor for the Toothpick injector: createInstance asks
 * the scope for the navigation and analytics services by their interface class and passes them, in
 * constructor order, to a new instance. Every annotation flag returns false, so the factory
 * declares no scope, singleton or releasable binding.
 */
package com.garvolor.colorbynumber.domain.interactor.tutorial_likes

import toothpick.Factory
import toothpick.Scope

class TutorialLikesFragmentAnalyticsInteractor__Factory : Factory<TutorialLikesFragmentAnalyticsInteractor> {

    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonAnnotation() = false

    override fun hasProvidesReleasableAnnotation() = false

    override fun createInstance(scope: Scope): TutorialLikesFragmentAnalyticsInteractor {
        // getTargetScope hands back the scope it was given, so both dependencies resolve from the
        // requesting scope.
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi::class.java) as com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi
        val param2 = targetScope.getInstance(com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi::class.java) as com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
        return TutorialLikesFragmentAnalyticsInteractor(param1, param2)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
