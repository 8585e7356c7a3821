/*
 * Toothpick factory that builds an AudioRepository. createInstance looks up an IAudioDataSource in
 * the target scope, casts it and passes it to the constructor. The flag overrides report no scope,
 * singleton or releasable annotation. getTargetScope returns the scope it is given, so the
 * dependency is resolved from whichever scope asks.
 */
package com.garvolor.colorbynumber.data.repository.audio

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
public class AudioRepository__Factory : Factory<com.garvolor.colorbynumber.data.repository.audio.AudioRepository> {
    public override fun createInstance(scope: Scope): com.garvolor.colorbynumber.data.repository.audio.AudioRepository {
        val param1 = getTargetScope(scope).getInstance(com.garvolor.colorbynumber.data.repository.audio.data_source.IAudioDataSource::class.java) as com.garvolor.colorbynumber.data.repository.audio.data_source.IAudioDataSource
        return com.garvolor.colorbynumber.data.repository.audio.AudioRepository(
            audioDataSource = param1,
        )
    }

    public override fun hasScopeAnnotation(): Boolean = false

    public override fun hasProvidesSingletonAnnotation(): Boolean = false

    public override fun hasSingletonAnnotation(): Boolean = false

    public override fun hasReleasableAnnotation(): Boolean = false

    public override fun hasProvidesReleasableAnnotation(): Boolean = false

    public override fun getTargetScope(scope: Scope): Scope = scope
}
