/*
 * Builds GameSceneLibgdxFragmentAnalyticsInteractor for Toothpick by resolving both of its API
 * dependencies from the requesting scope. All five annotation flags are false, so Toothpick does
 * not cache the result.
 */
package com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx

import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi
import toothpick.Factory
import toothpick.Scope

class GameSceneLibgdxFragmentAnalyticsInteractor__Factory :
    Factory<GameSceneLibgdxFragmentAnalyticsInteractor> {
    /**
     * Returns the caller's scope unchanged, so both lookups resolve against that scope and its
     * parents.
     */
    override fun getTargetScope(scope: Scope) = scope
    override fun createInstance(scope: Scope): GameSceneLibgdxFragmentAnalyticsInteractor {
        val targetScope = getTargetScope(scope)
        return GameSceneLibgdxFragmentAnalyticsInteractor(
            coreNavigationApi = targetScope.getInstance(ICoreNavigationApi::class.java),
            coreAnalyticsApi = targetScope.getInstance(ICoreAnalyticsApi::class.java),
        )
    }

    /**
     * Because these flags are all false, the interactor is unscoped and each request runs
     * createInstance again, building a new object.
     */
    override fun hasScopeAnnotation() = false
    override fun hasSingletonAnnotation() = false
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasReleasableAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false
}
