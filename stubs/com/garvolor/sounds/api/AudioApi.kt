// Stand-in for the in-house audio library (com.garvolor.sounds.api): its entry point and a manager
// that plays asset sounds through Android's SoundPool (effects) and MediaPlayer (tracks). A sound
// whose asset is missing is skipped.
package com.garvolor.sounds.api

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.SoundPool
import com.garvolor.sounds.domain.api.AudioManagerDomainApi
import com.garvolor.sounds.domain.model.AudioObject
import com.garvolor.sounds.domain.model.Volume
import java.io.IOException

/** What the library needs from the app. */
interface IAudioDependency {
    val context: Context
}

/** The library's API object. */
interface IAudioManagerApi {
    val audioManager: AudioManagerDomainApi.IAudioManager
}

/** Builds the library's API. */
object AudioProvider {
    fun get(dependency: IAudioDependency): IAudioManagerApi = object : IAudioManagerApi {
        override val audioManager: AudioManagerDomainApi.IAudioManager = AndroidAudioManager(dependency.context)
    }
}

/**
 * Effects in one SoundPool, tracks each in a MediaPlayer. Music tracks (oftenReusable) loop, and
 * starting one pauses the other music track, so one music plays at a time.
 */
class AndroidAudioManager(private val context: Context) : AudioManagerDomainApi.IAudioManager {
    private val soundPool = SoundPool.Builder()
        .setMaxStreams(4)
        .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
        .build()
    private val sounds = HashMap<AudioObject, Int>()
    private val streams = HashMap<AudioObject, Int>()
    private val players = HashMap<AudioObject, MediaPlayer>()

    override suspend fun installAudio(audioObjects: List<AudioObject>) : Unit = synchronized(this) {
        for (audioObject in audioObjects) {
            if (sounds.containsKey(audioObject) || players.containsKey(audioObject)) continue
            try {
                context.assets.openFd(audioObject.assetFileName).use { fd ->
                    when (audioObject) {
                        is AudioObject.SingleAudioObject -> sounds[audioObject] = soundPool.load(fd, 1)
                        is AudioObject.BackgroundTrack -> players[audioObject] = MediaPlayer().apply {
                            setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
                            isLooping = audioObject.oftenReusable
                            prepare()
                        }
                    }
                }
            } catch (e: IOException) {
                // no such asset: the sound stays silent
            }
        }
    }

    override suspend fun play(audioObject: AudioObject, volume: Volume) : Unit = synchronized(this) {
        sounds[audioObject]?.let { streams[audioObject] = soundPool.play(it, volume.value, volume.value, 1, 0, 1f) }
        players[audioObject]?.let {
            if (it.isLooping) players.values.filter { other -> other !== it && other.isLooping && other.isPlaying }.forEach { other -> other.pause() }
            it.setVolume(volume.value, volume.value)
            if (!it.isPlaying) it.start()
        }
    }

    override suspend fun pause(audioObject: AudioObject) : Unit = synchronized(this) {
        players[audioObject]?.let { if (it.isPlaying) it.pause() }
    }

    override suspend fun stop(audioObject: AudioObject) : Unit = synchronized(this) {
        streams.remove(audioObject)?.let { soundPool.stop(it) }
        players[audioObject]?.let { if (it.isPlaying) { it.pause(); it.seekTo(0) } }
    }
}
