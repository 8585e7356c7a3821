/*
 * Wires the audio library into Toothpick: a Context-backed IAudioDependency is provided once, and
 * IAudioManager is taken from an IAudioManagerApi that AudioProvider builds from that dependency
 * on first use.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import android.content.Context

import com.garvolor.sounds.api.IAudioDependency
import com.garvolor.sounds.api.IAudioManagerApi

import com.garvolor.sounds.domain.api.AudioManagerDomainApi.IAudioController
import com.garvolor.sounds.domain.api.AudioManagerDomainApi.IAudioInstaller
import com.garvolor.sounds.domain.api.AudioManagerDomainApi.IAudioManager

import com.garvolor.sounds.api.AudioProvider
import javax.inject.Inject
import javax.inject.Provider

import toothpick.config.Module

class AudioApiModule : Module() {
    init {
        bind(IAudioDependency::class.java).toProvider(AudioDataSourceProvider::class.java).providesSingleton()
        // singleton() keeps one AudioApiProvider, so its lazy field makes AudioProvider.get run
        // only once while get() still reads audioManager on every injection.
        bind(IAudioManager::class.java).toProvider(AudioApiProvider::class.java).singleton()
        bind(IAudioInstaller::class.java).toProvider(AudioManagerPartsProvider::class.java)
        bind(IAudioController::class.java).toProvider(AudioManagerPartsProvider::class.java)
    }

    class AudioApiProvider @Inject constructor(private val audioDependency: IAudioDependency) :
        Provider<IAudioManager> {
        val audioManagerLazy: Lazy<IAudioManagerApi> = lazy { AudioProvider.get(audioDependency) }
        override fun get(): IAudioManager {
            return audioManagerLazy.value.audioManager
        }
    }

    class AudioDataSourceProvider @Inject constructor(val context: Context) :
        Provider<IAudioDependency> {
        /**
         * Passes the provider itself, giving AudioDataSource access to the injected context.
         */
        override fun get(): IAudioDependency = AudioDataSource(this)
    }
}
