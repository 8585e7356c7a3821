/*
 * Builds a GameDataInitializer for Toothpick by pulling each of its twelve constructor arguments
 * from the scope the request arrives in. The flag methods below report no scope, singleton or
 * releasable annotation, so the factory itself never keeps an instance and returns a new
 * initializer on every call to createInstance.
 */
package com.garvolor.colorbynumber.ui.game_start_popup_libgdx

import com.garvolor.colorbynumber.domain.data.IOilProcessor
import com.garvolor.colorbynumber.domain.interactor.GameStartEventListener
import com.garvolor.colorbynumber.domain.interactor.IAppSettingsInteractor
import com.garvolor.colorbynumber.domain.interactor.analytics.IContentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.game_libgdx.IGameDataProducer
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.utils.IDeviceService
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.time.ISystemClockProvider
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory for GameDataInitializer: dependencies from the asking scope in constructor
 * order. All flags are false: sharing comes from the module's singleton binding.
 */
class GameDataInitializer__Factory : Factory<GameDataInitializer> {
  /**
   * getTargetScope returns the given scope unchanged, so every lookup below resolves from the
   * requesting scope and whatever that scope inherits.
   */
  override fun createInstance(scope: Scope): GameDataInitializer = getTargetScope(scope).let {
    // If GameDataInitializer's constructor gains, loses or reorders parameters, these lookups must
    // change to match.
    GameDataInitializer(
        it.getInstance(IDispatchers::class.java),
        it.getInstance(ICoroutineScope::class.java),
        it.getInstance(IImageRepository::class.java),
        it.getInstance(IContentAnalyticsInteractor::class.java),
        it.getInstance(IOilProcessor::class.java),
        it.getInstance(IRemoteConfigRepository::class.java),
        it.getInstance(IGameDataProducer::class.java),
        it.getInstance(IAppSettingsInteractor::class.java),
        it.getInstance(GameStartEventListener::class.java),
        it.getInstance(ISystemClockProvider::class.java),
        it.getInstance(ICoreNetworkApi::class.java),
        it.getInstance(IDeviceService::class.java),
    )
  }

  /**
   * Keeping the requesting scope means the initializer is built where it was asked for, not moved
   * up to a parent scope.
   */
  override fun getTargetScope(scope: Scope): Scope = scope
  /**
   * None of these flags is set, so caching an instance is left to whatever binding requests this
   * factory.
   */
  override fun hasProvidesSingletonAnnotation() = false
  override fun hasScopeAnnotation() = false
  override fun hasSingletonAnnotation() = false
  override fun hasProvidesReleasableAnnotation() = false
  override fun hasReleasableAnnotation() = false
}
