/*
 * Toothpick factory for LocalizationProvider. createInstance takes the Context from the given
 * scope and hands it to the constructor. The factory asks for no singleton or scope, and it
 * resolves in the scope it is given.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.providers

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class LocalizationProvider__Factory : Factory<LocalizationProvider> {
    override fun createInstance(scope: Scope): LocalizationProvider = getTargetScope(scope).let {
        LocalizationProvider(it.getInstance(Context::class.java))
    }

    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun hasScopeAnnotation(): Boolean = false
    override fun getTargetScope(scope: Scope): Scope = scope
}
