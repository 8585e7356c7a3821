package com.garvolor.colorbynumber.data.repository.audio

import audiorepository.IAudioRepository
import audiosource.IAudioDataSource
import javax.inject.Inject

/**
 * Every IAudioDataSource member is delegated unchanged to the injected source.
 */
class AudioRepository @Inject constructor(
    audioDataSource: IAudioDataSource
) : IAudioRepository, IAudioDataSource by audioDataSource
