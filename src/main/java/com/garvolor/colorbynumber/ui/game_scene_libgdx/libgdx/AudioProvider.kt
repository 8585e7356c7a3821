/*
 * Supplies the scene's five sound effects behind IAudioProvider. Every slot starts as a
 * SilentSound, so callers can play any of them without checking whether audio was loaded.
 * init(true) swaps all five for sounds loaded from the internal sounds folder, while init(false)
 * and init() keep them silent. dispose releases all five slots in either state, since
 * SilentSound.dispose does nothing.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IAudioProvider
import javax.inject.Inject
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.audio.Sound

class AudioProvider @Inject constructor(): IAudioProvider {

    override var bucketReveal: Sound = SilentSound()
    override var bucketUse: Sound = SilentSound()
    override var magnifierReveal: Sound = SilentSound()
    override var magnifierUse: Sound = SilentSound()
    override var colorFinished: Sound = SilentSound()

    override fun init() {
    }

    /**
     * Gdx.audio and Gdx.files are set by the running libGDX application, so this must run after it
     * has started.
     */
    override fun init(soundsEnabled: Boolean) {
        if (soundsEnabled) {
            bucketReveal = Gdx.audio.newSound(Gdx.files.internal("sounds/bucket_reveal.ogg"))
            bucketUse = Gdx.audio.newSound(Gdx.files.internal("sounds/bucket_use.ogg"))
            magnifierReveal = Gdx.audio.newSound(Gdx.files.internal("sounds/magnifier_reveal.ogg"))
            magnifierUse = Gdx.audio.newSound(Gdx.files.internal("sounds/magnifier_use.ogg"))
            colorFinished = Gdx.audio.newSound(Gdx.files.internal("sounds/finish_color.ogg"))
        }
    }

    override fun dispose() {
        bucketReveal.dispose()
        bucketUse.dispose()
        magnifierReveal.dispose()
        magnifierUse.dispose()
        colorFinished.dispose()
    }

    /**
     * A Sound that does nothing: play and loop return -1, the value libGDX's Sound uses when no
     * instance was started, and the calls that take an id ignore whatever id they get.
     */
    class SilentSound: Sound {
        override fun play(): Long { return -1L }

        override fun play(volume: Float): Long { return -1L }

        override fun play(volume: Float, pitch: Float, pan: Float): Long { return -1L }

        override fun loop(): Long { return -1L }

        override fun loop(volume: Float): Long { return -1L }

        override fun loop(volume: Float, pitch: Float, pan: Float): Long { return -1L }

        override fun stop() {}

        override fun pause() {}

        override fun resume() {}

        override fun dispose() {}

        override fun stop(soundId: Long) {}

        override fun pause(soundId: Long) {}

        override fun resume(soundId: Long) {}

        override fun setLooping(soundId: Long, looping: Boolean) {}

        override fun setPitch(soundId: Long, pitch: Float) {}

        override fun setVolume(soundId: Long, volume: Float) {}

        override fun setPan(soundId: Long, pan: Float, volume: Float) {}

    }
}
