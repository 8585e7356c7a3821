/*
 * Shows the number-visibility toggle as two overlapping, non-touchable images, numbers-on and
 * numbers-off, inside a BgImageLayerActor. The setBounds override sizes both icons, so resize has
 * nothing to do. setNumbersVisible chooses which icon shows by alpha while both stay attached.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.buttons

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfoUi
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ITextureProvider

import javax.inject.Inject

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.BgImageLayerActor

import com.badlogic.gdx.scenes.scene2d.Touchable

import com.badlogic.gdx.scenes.scene2d.ui.Image

class NumbersVisibleButtonActor @Inject constructor(
  screenInfoUi: IScreenInfoUi,
  private val textureProvider: ITextureProvider,
) : BgImageLayerActor("NumbersVisibleButtonActor") {

  private var numbersOnActor : Image? = null
  private var numbersOffActor : Image? = null


  override fun init() {
    numbersOnActor = Image(textureProvider.numbersOn)
      .apply {
        color.a = 0f
        setTouchable(Touchable.disabled)
      }
      .also { addActor(it) }

    numbersOffActor = Image(textureProvider.numbersOff)
      .apply {
        color.a = 0f
        setTouchable(Touchable.disabled)
      }
      .also { addActor(it) }
  }

  override fun resize() {
    // layout is applied in setBounds
  }

  /**
   * The origin is set after super.setBounds because centering uses the new width and height. If
   * this runs before init, the null icons are skipped and only a later setBounds sizes them.
   */
  override fun setBounds(x: Float, y: Float, width: Float, height: Float) {
    super.setBounds(x, y, width, height)
    // 1 is the center alignment
    setOrigin(1)

    numbersOnActor?.setSize(width, height)
    numbersOffActor?.setSize(width, height)
  }

  /**
   * Exactly one icon ends at color.a 1; before the first call both are 0 from init.
   */
  fun setNumbersVisible(isVisible: Boolean) {
    if (isVisible) {
      numbersOnActor?.apply { color.a = 1f }
      numbersOffActor?.apply { color.a = 0f }
    } else {
      numbersOnActor?.apply { color.a = 0f }
      numbersOffActor?.apply { color.a = 1f }
    }
  }
}
