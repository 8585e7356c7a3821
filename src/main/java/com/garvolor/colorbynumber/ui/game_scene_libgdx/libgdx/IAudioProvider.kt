package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import com.badlogic.gdx.audio.Sound

/**
 * The scene's sounds (see [AudioProvider]); each is silent until init(soundsEnabled = true).
 */
interface IAudioProvider {
    val bucketReveal: Sound
    val bucketUse: Sound
    val magnifierReveal: Sound
    val magnifierUse: Sound
    val colorFinished: Sound

    fun init()

    fun init(soundsEnabled: Boolean)

    fun dispose()
}
