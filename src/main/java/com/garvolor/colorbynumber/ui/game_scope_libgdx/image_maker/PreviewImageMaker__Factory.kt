/*
 * Builds a PreviewImageMaker for the Toothpick injector, taking its dispatchers, game data
 * provider, image repository and device info tracker from the scope it is given. It reports no
 * singleton, scope or releasable annotation, so no caching is requested for the maker.
 */
package com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker

import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import com.garvolor.common.platform.IDeviceInfoTracker
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import toothpick.Factory
import toothpick.Scope
import com.garvolor.common.coroutines.IDispatchers

class PreviewImageMaker__Factory : Factory<PreviewImageMaker> {
    override fun createInstance(scope: Scope): PreviewImageMaker{
        // The target scope is the requesting scope itself, so all four dependencies resolve there.
        val scope = getTargetScope(scope)

        return PreviewImageMaker(
            dispatchers = scope.getInstance(IDispatchers::class.java),
            gameDataProvider = scope.getInstance(IGameDataProvider::class.java),
            imageRepository = scope.getInstance(IImageRepository::class.java),
            deviceInfoTracker = scope.getInstance(IDeviceInfoTracker::class.java),
        )
    }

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

    /**
     * Returning the scope it was given means no parent or named scope is looked up.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
