/*
 * Toothpick factory for AudioManagerPartsProvider. createInstance takes IAudioManager from the
 * scope it is given and wraps it. Every annotation flag is false and the target scope is the
 * caller's own, so each request builds a new provider.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.sounds.domain.api.AudioManagerDomainApi.IAudioManager
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class AudioManagerPartsProvider__Factory : Factory<AudioManagerPartsProvider> {
    override fun createInstance(scope: Scope): AudioManagerPartsProvider =
        AudioManagerPartsProvider(getTargetScope(scope).getInstance(IAudioManager::class.java))

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false
}
