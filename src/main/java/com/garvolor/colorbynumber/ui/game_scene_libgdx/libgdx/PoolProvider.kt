/*
 * Supplies the particle paint effect pool, built from the texture provider on first read and
 * reused on every later read.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.effects.ParticlePaintEffectPool
import javax.inject.Inject

class PoolProvider @Inject constructor(
    private val textureProvider: ITextureProvider
) : IPoolProvider {

    override val particlePaintEffectPool by lazy {
        ParticlePaintEffectPool(textureProvider)
    }

}
