/*
 * Shows the reset-board button as a single non-touchable icon inside a BgImageLayerActor at
 * screenInfoUi.resetBoardPos, fading it in or out over 0.3 seconds. The shown flag starts false,
 * and both the fade methods and hit testing read it, so the button ignores taps until
 * showWithAnimate is called.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.buttons

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.ActorBoundsUtils

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.height
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.width

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfoUi
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ITextureProvider

import javax.inject.Inject

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.BgImageLayerActor

import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.actions.Actions

import com.badlogic.gdx.scenes.scene2d.Touchable

import com.badlogic.gdx.scenes.scene2d.ui.Image

class ResetBoardButtonActor @Inject constructor(
  private val screenInfoUi: IScreenInfoUi,
  private val textureProvider: ITextureProvider,
) : BgImageLayerActor("ResetBoardButtonActor") {

  private var icon : Image? = null

  /**
   * The flag flips at the start of each fade, so taps stop the moment hiding begins and work as
   * soon as showing begins, not when the fade ends.
   */
  private var shown : Boolean = false

  fun hideWithAnimate() {
    if (!shown) return
    shown = false

    // Clearing actions stops a fade still in progress, so a quick show-then-hide does not leave
    // the older fade finishing last.
    clearActions()
    addAction(Actions.alpha(0f, 0.3f))
  }

  override fun init() {
    icon = Image(textureProvider.icZoom)
      .apply { setTouchable(Touchable.disabled) }
      .also { addActor(it) }
  }

  override fun resize() {
    screenInfoUi.resetBoardPos.apply {
      ActorBoundsUtils.setBounds(this@ResetBoardButtonActor, this)
      // 1 is the center alignment
      setOrigin(1)

      icon?.setSize(width(), height())
    }
  }

  // While hidden the button takes no taps, so they reach the board beneath it.
  override fun hit(x: Float, y: Float, touchable: Boolean): Actor? = if (shown) super.hit(x, y, touchable) else null

  fun showWithAnimate() {
    if (shown) return
    shown = true

    // The early return on shown means repeated calls do not restart the fade.
    clearActions()
    addAction(Actions.alpha(1f, 0.3f))
  }
}
