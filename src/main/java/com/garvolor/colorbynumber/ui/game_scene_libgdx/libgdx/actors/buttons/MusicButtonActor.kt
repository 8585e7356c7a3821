package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.buttons

import gameui.IScreenInfoUi
import gameui.ITextureProvider

import javax.inject.Inject

import layers.BgImageLayerActor

import ue.j_2

import we.f_2

class MusicButtonActor @Inject constructor(
  screenInfoUi: IScreenInfoUi,
  private val textureProvider: ITextureProvider,
) : BgImageLayerActor("MusicButtonActor") {

  private var soundOnActor: f_2? = null
  private var soundOffActor: f_2? = null

  override fun init() {
    soundOnActor = f_2(textureProvider.soundOn)
      .apply {
        color.d = 0f
        setTouchable(j_2.disabled)
        addActor(this)
      }

    soundOffActor = f_2(textureProvider.soundOff)
      .apply {
        color.d = 0f
        setTouchable(j_2.disabled)
        addActor(this)
      }
  }

  override fun resize() {
    // layout is applied in setBounds
  }

  /**
   * Every bounds change, from any caller, resizes both icons; super runs first so the center
   * origin uses the new size.
   */
  override fun setBounds(x: Float, y: Float, width: Float, height: Float) {
    super.setBounds(x, y, width, height)
    // 1 is the center alignment
    setOrigin(1)

    soundOnActor?.setSize(width, height)
    soundOffActor?.setSize(width, height)
  }

  /**
   * Exactly one icon gets color.d 1; until this is first called both stay at 0.
   */
  fun setMusicEnabled(isEnabled: Boolean) {
    if (isEnabled) {
      soundOnActor?.apply { color.d = 1f }
      soundOffActor?.apply { color.d = 0f }
    } else {
      soundOnActor?.apply { color.d = 0f }
      soundOffActor?.apply { color.d = 1f }
    }
  }
}
