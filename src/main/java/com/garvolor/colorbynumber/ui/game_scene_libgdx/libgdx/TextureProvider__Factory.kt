/*
 * Toothpick factory that builds a new TextureProvider on each request, resolving its
 * IAtlasProvider and IGameDataProvider from the requesting scope.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IAtlasProvider
import toothpick.Factory
import toothpick.Scope

internal class TextureProvider__Factory : Factory<TextureProvider> {

    /**
     * Every annotation check returns false, so Toothpick neither keeps the instance as a singleton
     * nor ties it to a particular scope.
     */
    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): TextureProvider {
        val finalScope = getTargetScope(scope)
        return TextureProvider(
            atlasProvider = finalScope.getInstance(IAtlasProvider::class.java) as IAtlasProvider,
            gameDataProvider = finalScope.getInstance(IGameDataProvider::class.java) as IGameDataProvider,
        )
    }

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    /**
     * Dependencies are resolved in the scope passed in, unchanged.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

}
