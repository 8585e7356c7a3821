/*
 * Toothpick factory for CompletedImageMaker: it resolves the five constructor dependencies from
 * the calling scope in declaration order and passes them positionally. Every annotation check
 * returns false, so this factory caches nothing. Unless a binding marks the maker singleton, each
 * request builds a new maker whose cachedBitmap starts null.
 */
package com.garvolor.colorbynumber.ui.game_scope_libgdx.image_maker

import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider


import com.garvolor.common.platform.IDeviceInfoTracker

import com.garvolor.colorbynumber.domain.repository.IImageRepository

import toothpick.Factory
import toothpick.Scope

import com.garvolor.common.coroutines.IDispatchers

internal class CompletedImageMaker__Factory : Factory<CompletedImageMaker> {
    override fun createInstance(scope: Scope): CompletedImageMaker {
        val targetScope = getTargetScope(scope)
        val parameterdispatchers = targetScope.getInstance(IDispatchers::class.java) as IDispatchers
        val parameterimageRepository = targetScope.getInstance(IImageRepository::class.java) as IImageRepository
        val parametergameDataProvider = targetScope.getInstance(IGameDataProvider::class.java) as IGameDataProvider
        val parameterdeviceInfoTracker = targetScope.getInstance(IDeviceInfoTracker::class.java) as IDeviceInfoTracker
        // The grayscale maker is looked up by its interface, so the scope's binding for
        // IGrayscaleImageMakerUi decides which object is handed in.
        val parametergrayscaleImageMakerUi = targetScope.getInstance(IGrayscaleImageMakerUi::class.java) as IGrayscaleImageMakerUi
        return CompletedImageMaker(parameterdispatchers, parameterimageRepository, parametergameDataProvider, parameterdeviceInfoTracker, parametergrayscaleImageMakerUi)
    }

    /**
     * Resolution uses the scope passed in and its parents.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
