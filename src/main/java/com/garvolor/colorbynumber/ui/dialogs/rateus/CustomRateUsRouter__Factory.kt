/*
 * Builds CustomRateUsRouter for Toothpick by pulling its navigator and rate-us interactor from the
 * scope it is asked in. Every annotation query answers false, so the factory adds no scope,
 * singleton or releasable rule of its own.
 */
package com.garvolor.colorbynumber.ui.dialogs.rateus

import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory for CustomRateUsRouter; unscoped, its binding decides the scope.
 */
class CustomRateUsRouter__Factory : Factory<CustomRateUsRouter> {

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	/**
	 * getTargetScope returns the given scope unchanged, so both dependencies resolve from the
	 * requesting scope and its parents.
	 */
	override fun createInstance(scope: Scope): CustomRateUsRouter {
		val targetScope = getTargetScope(scope)
		return CustomRateUsRouter(
			(targetScope.getInstance(com.garvolor.colorbynumber.navigation.AppNavigator::class.java) as com.garvolor.colorbynumber.navigation.AppNavigator),
			(targetScope.getInstance(com.garvolor.colorbynumber.domain.interactor.IRateUsCommunicatorInteractor::class.java) as com.garvolor.colorbynumber.domain.interactor.IRateUsCommunicatorInteractor)
		)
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
