/*
 * Constructs a GalleryInteractor for Toothpick, resolving nineteen dependencies from the
 * requesting scope. They include image, category, settings and content-type repositories,
 * coroutine and time helpers, several other interactors, a transaction executor and a
 * GalleryUpdateLogic. createInstance reads the scope through getTargetScope, which returns it
 * unchanged. It then casts each lookup to its declared type and passes the results to the
 * constructor in parameter order. All annotation flags report false, so Toothpick keeps no shared
 * instance on the factory's account.
 */
package com.garvolor.colorbynumber.domain.interactor.store

import com.garvolor.vbplugin.domain.core.apis.ICoreAppStateApi
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.repository.IAppSettingsRepository
import com.garvolor.colorbynumber.domain.repository.ICategoryRepository
import com.garvolor.colorbynumber.domain.repository.IContentTypeRepository
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.ISettingsRepository
import com.garvolor.colorbynumber.domain.repository.IPreloadPreviewRepository
import com.garvolor.colorbynumber.domain.repository.IGalleryRepository
import toothpick.Factory
import toothpick.Scope
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.colorbynumber.domain.interactor.IAppStateInteractor
import com.garvolor.colorbynumber.domain.interactor.IContentTypeInteractor
import com.garvolor.colorbynumber.domain.interactor.IEmbeddedInteractor
import com.garvolor.colorbynumber.domain.interactor.IFirstLaunchInteractor

class GalleryInteractor__Factory : Factory<GalleryInteractor> {

    override fun createInstance(scope: Scope): GalleryInteractor {
        // IDateTimeProvider, IRemoteConfigRepository and IAppSettingsRepository are requested here
        // and again when GalleryUpdateLogic is built from the same scope. Whether the two receive
        // the same objects depends only on how that scope binds those interfaces.
        val targetScope = getTargetScope(scope)
        // GalleryUpdateLogic is requested by its concrete class, not an interface. Without an
        // explicit binding, Toothpick builds it through GalleryUpdateLogic__Factory, and that
        // factory also declares no scope, so each GalleryInteractor can end up with a copy of its
        // own. Reordering the list without changing the constructor would break compilation,
        // because each argument's cast type must match its parameter.
        return GalleryInteractor(
            targetScope.getInstance(ICoroutineScope::class.java) as ICoroutineScope,
            targetScope.getInstance(IDateTimeProvider::class.java) as IDateTimeProvider,
            targetScope.getInstance(IImageRepository::class.java) as IImageRepository,
            targetScope.getInstance(IGalleryRepository::class.java) as IGalleryRepository,
            targetScope.getInstance(ICategoryRepository::class.java) as ICategoryRepository,
            targetScope.getInstance(IUserBenefitsInteractor::class.java) as IUserBenefitsInteractor,
            targetScope.getInstance(IRemoteConfigRepository::class.java) as IRemoteConfigRepository,
            targetScope.getInstance(IDispatchers::class.java) as IDispatchers,
            targetScope.getInstance(IEmbeddedInteractor::class.java) as IEmbeddedInteractor,
            targetScope.getInstance(GalleryUpdateLogic::class.java) as GalleryUpdateLogic,
            targetScope.getInstance(ICoreAppStateApi::class.java) as ICoreAppStateApi,
            targetScope.getInstance(IAppSettingsRepository::class.java) as IAppSettingsRepository,
            targetScope.getInstance(ISettingsRepository::class.java) as ISettingsRepository,
            targetScope.getInstance(IFirstLaunchInteractor::class.java) as IFirstLaunchInteractor,
            targetScope.getInstance(IPreloadPreviewRepository::class.java) as IPreloadPreviewRepository,
            targetScope.getInstance(IAppStateInteractor::class.java) as IAppStateInteractor,
            targetScope.getInstance(IContentTypeInteractor::class.java) as IContentTypeInteractor,
            targetScope.getInstance(IContentTypeRepository::class.java) as IContentTypeRepository,
            targetScope.getInstance(ITransactionExecutor::class.java) as ITransactionExecutor
        )
    }

    /**
     * Lookups stay in the scope the request came from, so every binding listed above must be
     * reachable from there.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * False here and in the flags below means this factory adds no singleton or releasable
     * behaviour of its own.
     */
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
