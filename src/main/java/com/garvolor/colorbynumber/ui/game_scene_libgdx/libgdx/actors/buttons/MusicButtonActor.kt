/*
 * Shows a music toggle as two overlapping, non-touchable images inside a BgImageLayerActor, one
 * for sound on and one for sound off. Layout lives in the setBounds override rather than in
 * resize, so whoever positions the actor also sizes both icons. setMusicEnabled picks the visible
 * icon by alpha.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.buttons

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfoUi
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ITextureProvider

import javax.inject.Inject

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers.BgImageLayerActor

import com.badlogic.gdx.scenes.scene2d.Touchable

import com.badlogic.gdx.scenes.scene2d.ui.Image

class MusicButtonActor @Inject constructor(
  screenInfoUi: IScreenInfoUi,
  private val textureProvider: ITextureProvider,
) : BgImageLayerActor("MusicButtonActor") {

  private var soundOnActor: Image? = null
  private var soundOffActor: Image? = null

  override fun init() {
    soundOnActor = Image(textureProvider.soundOn)
      .apply {
        color.a = 0f
        setTouchable(Touchable.disabled)
        // Inside apply, this is the Image, but addActor resolves to the enclosing group, so the
        // icon becomes a child of the button.
        addActor(this)
      }

    soundOffActor = Image(textureProvider.soundOff)
      .apply {
        color.a = 0f
        setTouchable(Touchable.disabled)
        addActor(this)
      }
  }

  override fun resize() {
    // layout is applied in setBounds
  }

  /**
   * If setBounds runs before init, the icons are still null and keep their own sizes until the
   * next setBounds call.
   */
  override fun setBounds(x: Float, y: Float, width: Float, height: Float) {
    super.setBounds(x, y, width, height)
    // 1 is the center alignment
    setOrigin(1)

    soundOnActor?.setSize(width, height)
    soundOffActor?.setSize(width, height)
  }

  /**
   * Exactly one icon gets color.a 1; until this is first called both stay at 0.
   */
  fun setMusicEnabled(isEnabled: Boolean) {
    if (isEnabled) {
      soundOnActor?.apply { color.a = 1f }
      soundOffActor?.apply { color.a = 0f }
    } else {
      soundOnActor?.apply { color.a = 0f }
      soundOffActor?.apply { color.a = 1f }
    }
  }
}
