/*
 * Builds a GameSceneLibgdxFragmentRouterProvider from the FragmentRouter found in the requesting
 * scope. With every annotation flag false and getTargetScope returning its argument, Toothpick
 * creates a new provider in whichever scope asks and does not cache it on its own.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx

import com.garvolor.colorbynumber.navigation.FragmentRouter

import toothpick.Factory
import toothpick.Scope

class GameSceneLibgdxFragmentRouterProvider__Factory : Factory<GameSceneLibgdxFragmentRouterProvider> {
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): GameSceneLibgdxFragmentRouterProvider {
        val targetScope = getTargetScope(scope)
        // The provider returns this router as IGameSceneLibgdxFragmentRouter, so the scope's
        // FragmentRouter binding decides which router the game scene gets.
        val fragmentRouter = targetScope.getInstance(FragmentRouter::class.java)
        return GameSceneLibgdxFragmentRouterProvider(fragmentRouter)
    }
}
