/*
 * Builds a GrayscaleImageMaker for the Toothpick injector by asking the given scope for its
 * dispatchers, device info tracker and game data provider. Every annotation check returns false,
 * so the maker is bound unscoped.
 */
package com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker

import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import com.garvolor.common.platform.IDeviceInfoTracker
import toothpick.Factory
import toothpick.Scope
import com.garvolor.common.coroutines.IDispatchers

internal class GrayscaleImageMaker__Factory : Factory<GrayscaleImageMaker> {
    override fun createInstance(scope: Scope): GrayscaleImageMaker{
        // getTargetScope returns its argument, so the dependencies come from the scope that asked
        // for the maker.
        val scope = getTargetScope(scope)

        return GrayscaleImageMaker(
            dispatchers = scope.getInstance(IDispatchers::class.java),
            deviceInfoTracker = scope.getInstance(IDeviceInfoTracker::class.java),
            gameDataProvider = scope.getInstance(IGameDataProvider::class.java),
        )
    }

    /**
     * All five annotation checks return false, so no singleton, scoped or releasable caching is
     * requested.
     */
    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
