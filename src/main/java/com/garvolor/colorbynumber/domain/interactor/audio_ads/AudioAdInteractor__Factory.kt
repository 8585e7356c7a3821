/*
 * Toothpick factory for AudioAdInteractor. It resolves all eight dependencies from the scope that
 * getTargetScope returns, which is the scope passed in, and calls the constructor with them
 * positionally. The getInstance calls follow the constructor's parameter order, so adding,
 * removing or reordering a constructor parameter needs the same change here, or the arguments will
 * no longer line up. Every annotation flag returns false, so Toothpick applies no scope, singleton
 * or releasable handling to the created instance.
 */
package com.garvolor.colorbynumber.domain.interactor.audio_ads

import com.garvolor.common.lifecycle.IDomainActivityTracker
import com.garvolor.common.lifecycle.ISavedStateTracker
import com.garvolor.colorbynumber.domain.repository.IParcelizeRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.common.time.IDateTimeProvider
import toothpick.Factory
import toothpick.Scope
import com.garvolor.colorbynumber.domain.utils.IAudioAdManager
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers

public class AudioAdInteractor__Factory : Factory<AudioAdInteractor> {
    public override fun createInstance(scope: Scope): AudioAdInteractor {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(IAudioAdManager::class.java) as IAudioAdManager
        val param2 = targetScope.getInstance(IRemoteConfigRepository::class.java) as IRemoteConfigRepository
        val param3 = targetScope.getInstance(ISavedStateTracker::class.java) as ISavedStateTracker
        val param4 = targetScope.getInstance(IDomainActivityTracker::class.java) as IDomainActivityTracker
        val param5 = targetScope.getInstance(IDispatchers::class.java) as IDispatchers
        val param6 = targetScope.getInstance(ICoroutineScope::class.java) as ICoroutineScope
        val param7 = targetScope.getInstance(IParcelizeRepository::class.java) as IParcelizeRepository
        val param8 = targetScope.getInstance(IDateTimeProvider::class.java) as IDateTimeProvider
        // Each argument was cast to the interface it was requested by, so the position of each
        // value here must match the constructor's declaration exactly.
        return AudioAdInteractor(param1, param2, param3, param4, param5, param6, param7, param8)
    }

    public override fun getTargetScope(scope: Scope): Scope = scope

    public override fun hasProvidesReleasableAnnotation(): Boolean = false

    public override fun hasProvidesSingletonAnnotation(): Boolean = false

    public override fun hasReleasableAnnotation(): Boolean = false

    public override fun hasScopeAnnotation(): Boolean = false

    public override fun hasSingletonAnnotation(): Boolean = false
}
