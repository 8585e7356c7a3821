package com.garvolor.colorbynumber.domain.interactor.game_libgdx

import com.garvolor.cdn.api.CdnClient
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.common.coroutines.IDispatchers
import toothpick.Factory
import toothpick.Scope
import com.garvolor.colorbynumber.ui.game_start_popup_libgdx.IGameDataProducer as IGameDataSender

/**
 * Toothpick factory for GameDataProducer: dependencies from the asking scope in constructor order.
 * All flags are false: sharing comes from the module's singleton binding.
 */
class GameDataProducer__Factory : Factory<GameDataProducer> {
  override fun createInstance(scope: Scope): GameDataProducer = getTargetScope(scope).let {
    GameDataProducer(
        it.getInstance(IDispatchers::class.java),
        it.getInstance(IImageRepository::class.java),
        it.getInstance(IGameDataSender::class.java),
        it.getProvider(CdnClient::class.java),
    )
  }

  override fun getTargetScope(scope: Scope): Scope = scope
  override fun hasProvidesSingletonAnnotation() = false
  override fun hasScopeAnnotation() = false
  override fun hasSingletonAnnotation() = false
  override fun hasProvidesReleasableAnnotation() = false
  override fun hasReleasableAnnotation() = false
}
