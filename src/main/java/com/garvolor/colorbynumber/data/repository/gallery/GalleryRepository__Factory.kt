/*
 * Builds GalleryRepository objects for the Toothpick injector. createInstance resolves
 * IDispatchers, Moshi, IImageStoreRemoteDataSource and IGalleryLocalDataSource from the scope
 * returned by getTargetScope, which is the caller's own scope, and passes them to the constructor.
 * Every has...Annotation method returns false, so the repository is declared neither scoped,
 * singleton nor releasable.
 */
package com.garvolor.colorbynumber.data.repository.gallery

import com.squareup.moshi.Moshi
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.data.repository.gallery.data_source.IGalleryLocalDataSource
import com.garvolor.colorbynumber.data.repository.gallery.data_source.IImageStoreRemoteDataSource
import toothpick.Factory
import toothpick.Scope

class GalleryRepository__Factory : Factory<GalleryRepository> {

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): GalleryRepository {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(IDispatchers::class.java) as IDispatchers
        val param2 = targetScope.getInstance(Moshi::class.java) as Moshi
        val param3 = targetScope.getInstance(IImageStoreRemoteDataSource::class.java) as IImageStoreRemoteDataSource
        val param4 = targetScope.getInstance(IGalleryLocalDataSource::class.java) as IGalleryLocalDataSource
        // The argument order must match the constructor: dispatchers, Moshi, remote source, local
        // source.
        return GalleryRepository(param1, param2, param3, param4)
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
}
