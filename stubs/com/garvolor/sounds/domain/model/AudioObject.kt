// Stand-in for the in-house audio library (com.garvolor.sounds): the sound descriptions the app
// hands to the audio manager.
package com.garvolor.sounds.domain.model

/** A sound kept in the app's assets, named by its path under the assets folder. */
sealed class AudioObject {
    abstract val assetFileName: String

    /** A short effect, played whole each time. */
    data class SingleAudioObject(override val assetFileName: String) : AudioObject()

    /** A longer track that can be paused and resumed; oftenReusable marks the music that loops. */
    data class BackgroundTrack(
        override val assetFileName: String,
        val oftenReusable: Boolean,
    ) : AudioObject()
}

/** A playback volume from 0 (silent) to 1 (full). */
data class Volume(val value: Float)
