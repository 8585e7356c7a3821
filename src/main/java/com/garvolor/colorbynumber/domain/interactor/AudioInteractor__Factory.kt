/*
 * Builds an AudioInteractor for Toothpick from eight dependencies taken from the requested scope:
 * the audio installer and controller, the settings, audio and remote-config repositories, the
 * activity tracker, dispatchers and an application scope. They are resolved eagerly with
 * getInstance in constructor parameter order.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.lifecycle.IDomainActivityTracker
import com.garvolor.colorbynumber.domain.repository.IAudioRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.ISettingsRepository
import com.garvolor.sounds.domain.api.AudioManagerDomainApi.IAudioController
import com.garvolor.sounds.domain.api.AudioManagerDomainApi.IAudioInstaller

import toothpick.Factory
import toothpick.Scope

public class AudioInteractor__Factory : Factory<AudioInteractor> {
  public override fun createInstance(scope: Scope): AudioInteractor {
    val targetScope = getTargetScope(scope)
    // Arguments are passed by position, so they must follow AudioInteractor's constructor order;
    // since all eight types differ, a mismatch shows up as a compile error.
    return AudioInteractor(targetScope.getInstance(IDispatchers::class.java) as IDispatchers,
        targetScope.getInstance(IAudioInstaller::class.java) as IAudioInstaller,
        targetScope.getInstance(IAudioController::class.java) as IAudioController,
        targetScope.getInstance(IDomainActivityTracker::class.java) as IDomainActivityTracker,
        targetScope.getInstance(ISettingsRepository::class.java) as ISettingsRepository,
        targetScope.getInstance(IAudioRepository::class.java) as IAudioRepository,
        targetScope.getInstance(IRemoteConfigRepository::class.java) as IRemoteConfigRepository,
        targetScope.getInstance(IApplicationScope::class.java) as IApplicationScope)
  }

  /**
   * With every annotation flag false the interactor is unscoped and non-singleton to Toothpick,
   * and getTargetScope below keeps the caller's scope.
   */
  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun getTargetScope(scope: Scope): Scope = scope
}
