/*
 * Toothpick factory that builds AppStateHandleInteractor with its no-argument constructor and
 * ignores the scope it is given. It returns the requesting scope as its target, and every
 * annotation check answers false.
 */
package com.garvolor.colorbynumber.domain.interactor

import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory for AppStateHandleInteractor; unscoped, its binding decides the scope.
 */
class AppStateHandleInteractor__Factory : Factory<AppStateHandleInteractor> {

	/**
	 * Returns the requesting scope unchanged, so the binding that asks for the interactor decides
	 * where it lives.
	 */
	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	/**
	 * The scope is not used because the constructor takes no dependencies; each call builds a new
	 * instance.
	 */
	override fun createInstance(scope: Scope): AppStateHandleInteractor {
		return AppStateHandleInteractor()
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
