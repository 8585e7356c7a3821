package com.garvolor.colorbynumber.data.repository.audio

import com.garvolor.colorbynumber.domain.repository.IAudioRepository
import com.garvolor.colorbynumber.data.repository.audio.data_source.IAudioDataSource
import javax.inject.Inject

/**
 * Every IAudioDataSource member is delegated unchanged to the injected source.
 */
class AudioRepository @Inject constructor(
    audioDataSource: IAudioDataSource
) : IAudioRepository, IAudioDataSource by audioDataSource
