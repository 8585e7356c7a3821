/*
 * Shows the coloring-mode toggle as two stacked, non-touchable images, a ring and a tap icon,
 * inside a BgImageLayerActor placed at screenInfoUi.coloringModePos. init creates both layers
 * hidden, and resize fits the actor and both layers to the rectangle. setGameColoringMode decides
 * which layer is visible and whether the whole button takes taps. Visibility is switched through
 * alpha alone, so both images stay in the hierarchy the whole time.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.buttons

import com.garvolor.colorbynumber.domain.model.GameColoringMode

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.ActorBoundsUtils

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.height
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.geometry.width

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfoUi
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ITextureProvider

import javax.inject.Inject

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.BgImageLayerActor

import com.badlogic.gdx.scenes.scene2d.Touchable

import com.badlogic.gdx.scenes.scene2d.ui.Image

class ColoringModeButtonActor @Inject constructor(
  private val screenInfoUi: IScreenInfoUi,
  private val textureProvider: ITextureProvider,
) : BgImageLayerActor("ColoringModeButtonActor") {

  private var ringActor : Image? = null
  private var tapActor : Image? = null

  /**
   * Both layers start at color.a 0 and stay there until setGameColoringMode picks one.
   */
  override fun init() {
    tapActor = Image(textureProvider.gameModeTap)
      .apply {
        color.a = 0f
        setTouchable(Touchable.disabled)
      }

    ringActor = Image(textureProvider.gameModeRing)
      .apply {
        color.a = 0f
        setTouchable(Touchable.disabled)
      }

    addActor(tapActor)
    addActor(ringActor)
  }

  override fun resize() {
    screenInfoUi.coloringModePos.apply {
      ActorBoundsUtils.setBounds(this@ColoringModeButtonActor, this)
      // 1 is the center alignment
      setOrigin(1)

      val rectWidth = width()
      val rectHeight = height()
      // Both layers get the same size from the same rectangle, so they overlap exactly and only
      // alpha tells them apart.
      tapActor?.setSize(rectWidth, rectHeight)
      ringActor?.setSize(rectWidth, rectHeight)
    }
  }

  /**
   * Example: Classic with isBrushAvailable false disables touch and hides both layers, leaving
   * only the background. Classic with a brush shows the ring, and Brush shows the tap icon; both
   * of those accept taps. Any new GameColoringMode case needs its own branch here.
   */
  fun setGameColoringMode(gameColoringMode: GameColoringMode) {
    when (gameColoringMode) {
      is GameColoringMode.Classic -> {
        if (gameColoringMode.isBrushAvailable) {
          setTouchable(Touchable.enabled)
          ringActor?.apply { color.a = 1f }
          tapActor?.apply { color.a = 0f }
        } else {
          setTouchable(Touchable.disabled)
          ringActor?.apply { color.a = 0f }
          tapActor?.apply { color.a = 0f }
        }
      }

      GameColoringMode.Brush -> {
        setTouchable(Touchable.enabled)
        ringActor?.apply { color.a = 0f }
        tapActor?.apply { color.a = 1f }
      }
    }
  }
}
