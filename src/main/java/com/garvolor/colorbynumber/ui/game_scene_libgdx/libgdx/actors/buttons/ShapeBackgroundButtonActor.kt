/*
 * Shows the shape-background texture as one image that fills this actor's bounds, on top of
 * BgImageLayerActor. init creates the image, stores it and adds it as a child. setBounds then
 * stretches it to the new size. If bounds are set before init, the image stays at its texture size
 * until setBounds runs again.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.buttons

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfoUi
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ITextureProvider

import javax.inject.Inject

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.BgImageLayerActor

import com.badlogic.gdx.scenes.scene2d.Touchable

import com.badlogic.gdx.scenes.scene2d.ui.Image as ImageActor

class ShapeBackgroundButtonActor @Inject constructor(
    screenInfoUi : IScreenInfoUi,
    private val textureProvider: ITextureProvider
) : BgImageLayerActor(
    tag = "ShapeBackgroundButtonActor",
) {

    private var shapeBackground: ImageActor? = null

    override fun init() {
        ImageActor(textureProvider.shapeBackground).apply {
            // Hits on the image are ignored, so the image never takes input away from other
            // actors.
            touchable = Touchable.disabled
            shapeBackground = this
            addActor(this)
        }
    }

    override fun resize() {}

    override fun setBounds(x: Float, y: Float, width: Float, height: Float) {
        super.setBounds(x, y, width, height)

        // 1 = center alignment
        setOrigin(1)

        // The safe call does nothing until init has run.
        shapeBackground?.setSize(width, height)
    }
}
