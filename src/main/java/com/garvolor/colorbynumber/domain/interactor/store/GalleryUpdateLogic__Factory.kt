/*
 * Supplies Toothpick with GalleryUpdateLogic instances built from the time provider, remote config
 * repository and app settings repository found in the requesting scope, passed in that constructor
 * order. The scope is used as given. Every annotation flag is false, so the factory asks for no
 * caching and a new instance can be built for each request.
 */
package com.garvolor.colorbynumber.domain.interactor.store

import com.garvolor.colorbynumber.domain.repository.IAppSettingsRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.common.time.IDateTimeProvider
import toothpick.Factory
import toothpick.Scope

class GalleryUpdateLogic__Factory : Factory<GalleryUpdateLogic> {

    override fun createInstance(scope: Scope): GalleryUpdateLogic {
        val targetScope = getTargetScope(scope)
        // A missing binding for any of the three interfaces makes the lookup fail, and no instance
        // is returned.
        return GalleryUpdateLogic(
            targetScope.getInstance(IDateTimeProvider::class.java) as IDateTimeProvider,
            targetScope.getInstance(IRemoteConfigRepository::class.java) as IRemoteConfigRepository,
            targetScope.getInstance(IAppSettingsRepository::class.java) as IAppSettingsRepository
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
  }
