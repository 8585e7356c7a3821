/*
 * Draws the back icon as one non-touchable image child of a BgImageLayerActor and keeps the actor
 * on the rectangle from screenInfoUi.backPos. init creates the icon, and resize copies the
 * rectangle into the actor's bounds and stretches the icon over it. If resize runs before init,
 * the null-safe call skips the icon.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.buttons

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.ActorBoundsUtils

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.height
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.width

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfoUi
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ITextureProvider

import javax.inject.Inject

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.BgImageLayerActor

import com.badlogic.gdx.scenes.scene2d.Touchable

import com.badlogic.gdx.scenes.scene2d.ui.Image

class BackButtonActor @Inject constructor(
  private val screenInfoUi: IScreenInfoUi,
  private val textureProvider: ITextureProvider,
) : BgImageLayerActor("BackButtonActor") {

  private var icon : Image? = null

  override fun init() {
    // With touch disabled on the icon, scene2d hit testing passes over it and lands on the button
    // actor itself.
    icon = Image(textureProvider.icBack)
      .apply { setTouchable(Touchable.disabled) }
      .also { addActor(it) }
  }

  override fun resize() {
    screenInfoUi.backPos.apply {
      ActorBoundsUtils.setBounds(this@BackButtonActor, this)
      // 1 is the center alignment
      setOrigin(1)

      icon?.setSize(width(), height())
    }
  }
}
