package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.sounds.domain.api.AudioManagerDomainApi.IAudioManager
import javax.inject.Inject
import javax.inject.Provider

/**
 * Hands out the one audio manager under its installer and controller contracts, so sounds are
 * played by the manager that loaded them.
 */
class AudioManagerPartsProvider @Inject constructor(private val audioManager: IAudioManager) : Provider<IAudioManager> {
    override fun get(): IAudioManager = audioManager
}
