/*
 * Builds FavoriteInteractor for Toothpick by resolving its six collaborators from the scope it is
 * asked to build in. createInstance first picks the target scope, which here is the requesting
 * scope itself, and then looks up each dependency by its interface class in that scope. Every
 * annotation flag returns false, so the factory marks the instance as neither singleton,
 * releasable nor scope-bound.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import toothpick.Factory
import toothpick.Scope

class FavoriteInteractor__Factory : Factory<FavoriteInteractor> {

    override fun createInstance(scope: Scope): FavoriteInteractor {
      val targetScope = getTargetScope(scope)
      // Arguments are passed by position, so they must stay in the constructor's parameter order;
      // each has a distinct type, so a swap fails to compile.
      return FavoriteInteractor(
        targetScope.getInstance(IImageRepository::class.java),
        targetScope.getInstance(IRemoteConfigRepository::class.java),
        targetScope.getInstance(IDispatchers::class.java),
        targetScope.getInstance(IApplicationScope::class.java),
        targetScope.getInstance(IGalleryInteractor::class.java),
        targetScope.getInstance(ITransactionExecutor::class.java),
      )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }
  }
