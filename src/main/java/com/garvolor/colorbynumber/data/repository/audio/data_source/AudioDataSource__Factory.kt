/*
 * Toothpick factory for AudioDataSource. The class takes no arguments, so createInstance ignores
 * the scope and calls the constructor. The flag overrides report no scope, singleton or releasable
 * annotation, and getTargetScope passes the given scope through unchanged.
 */
package com.garvolor.colorbynumber.data.repository.audio.data_source

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
public class AudioDataSource__Factory : Factory<com.garvolor.colorbynumber.data.repository.audio.data_source.AudioDataSource> {
    public override fun createInstance(scope: Scope): com.garvolor.colorbynumber.data.repository.audio.data_source.AudioDataSource = AudioDataSource()

    public override fun hasScopeAnnotation(): Boolean = false

    public override fun hasProvidesSingletonAnnotation(): Boolean = false

    public override fun hasSingletonAnnotation(): Boolean = false

    public override fun hasReleasableAnnotation(): Boolean = false

    public override fun hasProvidesReleasableAnnotation(): Boolean = false

    public override fun getTargetScope(scope: Scope): Scope = scope
}
