// Stand-in for the in-house audio library (com.garvolor.sounds.domain.api): the contracts the app
// calls to load and play its sounds.
package com.garvolor.sounds.domain.api

import com.garvolor.sounds.domain.model.AudioObject
import com.garvolor.sounds.domain.model.Volume

/** The audio library's domain API. */
interface AudioManagerDomainApi {

    /** Loads sounds so they can be played later. */
    interface IAudioInstaller {
        suspend fun installAudio(audioObjects: List<AudioObject>)
    }

    /** Plays, pauses and stops installed sounds. */
    interface IAudioController {
        suspend fun play(audioObject: AudioObject, volume: Volume)
        suspend fun pause(audioObject: AudioObject)
        suspend fun stop(audioObject: AudioObject)
    }

    /** The library's manager: installer and controller in one. */
    interface IAudioManager : IAudioInstaller, IAudioController
}
