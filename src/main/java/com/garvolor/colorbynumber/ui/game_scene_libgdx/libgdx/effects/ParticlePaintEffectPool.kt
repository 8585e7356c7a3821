package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.effects

import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.utils.Pool
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ITextureProvider

/**
 * Reuses the particle images a paint effect flies across the scene (the comet particle of the
 * main atlas), so an effect does not build new actors for each particle.
 */
class ParticlePaintEffectPool(private val textureProvider: ITextureProvider) : Pool<Image>() {

    override fun newObject(): Image = Image(textureProvider.comet).apply {
        touchable = Touchable.disabled
    }

    /** A particle back in the pool leaves the scene and forgets its actions and tint. */
    override fun reset(particle: Image) {
        particle.remove()
        particle.clearActions()
        particle.color.set(1f, 1f, 1f, 1f)
    }
}
