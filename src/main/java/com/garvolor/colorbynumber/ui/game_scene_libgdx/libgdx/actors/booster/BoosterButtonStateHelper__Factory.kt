/*
 * Toothpick factory that builds a new BoosterButtonStateHelper for each request. It pulls the
 * Application, the texture provider and the font provider from the scope. Every annotation query
 * returns false, so the helper is neither scoped nor a singleton, which fits its
 * one-button-per-instance state.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.booster

import android.app.Application
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ITextureProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.fonts.ISimpleFontProvider
import toothpick.Factory
import toothpick.Scope

class BoosterButtonStateHelper__Factory : Factory<BoosterButtonStateHelper> {
    override fun createInstance(scope: Scope): BoosterButtonStateHelper {
        val targetScope = getTargetScope(scope)
        return BoosterButtonStateHelper(
            targetScope.getInstance(
                Application::class.java
            ),
            targetScope.getInstance(
                ITextureProvider::class.java
            ),
            targetScope.getInstance(
                ISimpleFontProvider::class.java
            )
        )
    }

    /**
     * Returns the caller's scope unchanged, so dependencies resolve from there.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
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

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
