package com.garvolor.colorbynumber.domain.repository

import com.garvolor.colorbynumber.domain.interactor.AudioInteractor
import kotlinx.coroutines.flow.Flow

/**
 * The app's sounds, as audio objects for the audio player.
 */
interface IAudioRepository {
    /** The app's sounds as one set, for the audio interactor to install and play. */
    val updates: Flow<AudioInteractor.AllAudioItems>
}
