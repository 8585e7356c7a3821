/*
 * Registers the audio-ad interactor and manager as scope singletons, along with one saved-state
 * tracker.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.domain.interactor.audio_ads.AudioAdInteractor
import com.garvolor.colorbynumber.domain.interactor.audio_ads.IAudioAdInteractor
import com.garvolor.colorbynumber.domain.utils.IAudioAdManager
import com.garvolor.colorbynumber.utils.AudioAdManager
import com.garvolor.common.lifecycle.ISavedStateTracker
import com.garvolor.common.lifecycle.SavedStateTracker
import toothpick.config.Module

/**
 * Audio ads, app-wide.
 */
class AudioAdModule : Module() {
    init {
        bind(IAudioAdInteractor::class.java).to(AudioAdInteractor::class.java).singleton()
        bind(IAudioAdManager::class.java).to(AudioAdManager::class.java).singleton()
        // toInstance uses the SavedStateTracker made when this module is built, and every request
        // returns that object.
        bind(ISavedStateTracker::class.java).toInstance(SavedStateTracker())
    }
}
