/*
 * Builds PreloadPreviewRepository for Toothpick by resolving its three dependency interfaces from
 * the given scope and passing them to the constructor. getTargetScope returns that scope
 * unchanged, so lookup happens in the scope the request came from. Every annotation flag returns
 * false, so the class reports no singleton, scope or releasable marking.
 */
package com.garvolor.colorbynumber.data.repository.prelpad_preview

import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader
import toothpick.Factory
import toothpick.Scope

class PreloadPreviewRepository__Factory : Factory<PreloadPreviewRepository> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): PreloadPreviewRepository {
        // The local scope shadows the parameter, and since getTargetScope returns it unchanged,
        // both refer to the same object.
        val scope = getTargetScope(scope)

        return PreloadPreviewRepository(
            coroutineScope = scope.getInstance(ICoroutineScope::class.java),
            dispatchers = scope.getInstance(IDispatchers::class.java),
            imageLoader = scope.getInstance(IImageLoader::class.java),
        )
    }

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
