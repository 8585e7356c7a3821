/*
 * Toothpick factory that builds a TutorialLikesInteractor by fetching each of its six constructor
 * dependencies from the given scope. The scope passed in is used unchanged as the target. Every
 * annotation query answers false, so Toothpick treats the interactor as unscoped and neither
 * singleton nor releasable, and a new instance is created on each request.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.vbplugin.domain.core.apis.ICoreGameApi
import com.garvolor.vbplugin.domain.core.apis.ICoreTutorialApi
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.IStatisticsRepository
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import toothpick.Factory
import toothpick.Scope
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor

@Suppress("ClassName")
class TutorialLikesInteractor__Factory : Factory<TutorialLikesInteractor> {

	override fun createInstance(scope: Scope): TutorialLikesInteractor {
		val targetScope = getTargetScope(scope)
		// The arguments are positional, so their order must follow the constructor's parameter
		// order.
		return TutorialLikesInteractor(
				targetScope.getInstance(IStatisticsRepository::class.java),
				targetScope.getInstance(IRemoteConfigRepository::class.java),
				targetScope.getInstance(ICoreGameApi::class.java),
				targetScope.getInstance(IGalleryInteractor::class.java),
				targetScope.getInstance(ICoreTutorialApi::class.java),
				targetScope.getInstance(ITransactionExecutor::class.java)
		)
	}

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun hasReleasableAnnotation(): Boolean {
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

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
	}
}
