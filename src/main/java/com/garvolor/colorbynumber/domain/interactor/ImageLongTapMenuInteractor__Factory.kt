/*
 * Builds ImageLongTapMenuInteractor for the Toothpick dependency injector by fetching each of its
 * eight constructor dependencies from the given scope. getTargetScope returns the scope it was
 * given, so lookups happen where the request was made. All annotation flags return false, so this
 * factory declares no singleton, scope or releasable behaviour. Caching, if any, depends on the
 * scope's bindings.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IBlockUiInteractor
import com.garvolor.colorbynumber.domain.interactor.IFavoritesInteractor
import com.garvolor.colorbynumber.domain.interactor.IImageActionsInteractor
import com.garvolor.colorbynumber.domain.interactor.ITouchScreenInteractor
import com.garvolor.colorbynumber.domain.interactor.ITutorialLikesInteractor
import toothpick.Factory
import toothpick.Scope

class ImageLongTapMenuInteractor__Factory : Factory<ImageLongTapMenuInteractor> {

  /**
   * Arguments are positional, so their order must match the constructor parameters. Each lookup is
   * looked up by interface class and then cast to that interface.
   */
  override fun createInstance(scope: Scope): ImageLongTapMenuInteractor {
    val targetScope = getTargetScope(scope)
    return ImageLongTapMenuInteractor(
        targetScope.getInstance(ICoroutineScope::class.java) as ICoroutineScope,
        targetScope.getInstance(IDispatchers::class.java) as IDispatchers,
        targetScope.getInstance(ITouchScreenInteractor::class.java) as ITouchScreenInteractor,
        targetScope.getInstance(IAnalyticsInteractor::class.java) as IAnalyticsInteractor,
        targetScope.getInstance(ITutorialLikesInteractor::class.java) as ITutorialLikesInteractor,
        targetScope.getInstance(IFavoritesInteractor::class.java) as IFavoritesInteractor,
        targetScope.getInstance(IImageActionsInteractor::class.java) as IImageActionsInteractor,
        targetScope.getInstance(IBlockUiInteractor::class.java) as IBlockUiInteractor
    )
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
