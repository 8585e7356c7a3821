/*
 * Toothpick factory that builds FpsActor by pulling its three constructor dependencies from the
 * given scope. getTargetScope returns that scope unchanged, so lookups happen in the caller's
 * scope.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfoUi
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ITextureProvider

import com.garvolor.common.platform.IAppInfoTracker

import toothpick.Factory
import toothpick.Scope

class FpsActor__Factory : Factory<FpsActor> {

    override fun createInstance(scope: Scope): FpsActor {
        val targetScope = getTargetScope(scope)
        val appInfoTracker = targetScope.getInstance(IAppInfoTracker::class.java) as IAppInfoTracker
        val textureProvider = targetScope.getInstance(ITextureProvider::class.java) as ITextureProvider
        val screenInfoUi = targetScope.getInstance(IScreenInfoUi::class.java) as IScreenInfoUi
        return FpsActor(appInfoTracker, textureProvider, screenInfoUi)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * All five annotation queries return false, so the factory declares no scope, singleton or
     * releasable binding for FpsActor.
     */
    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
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
}
