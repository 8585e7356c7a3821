package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.effects.ParticlePaintEffectPool

/**
 * The scene's object pools (see [PoolProvider]).
 */
interface IPoolProvider {
    val particlePaintEffectPool: ParticlePaintEffectPool
}

/** The pools as the scene's UI actors name them. */
typealias IPoolProviderUi = IPoolProvider
