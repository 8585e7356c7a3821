package com.garvolor.colorbynumber.di.toothpick.module

import android.content.Context
import com.garvolor.sounds.api.IAudioDependency

/**
 * What the audio library needs from the app (its context), built by
 * [AudioApiModule.AudioDataSourceProvider].
 */
class AudioDataSource(provider: AudioApiModule.AudioDataSourceProvider) : IAudioDependency {
    override val context: Context = provider.context
}
