/*
 * Toothpick factory that creates a SystemClockProvider with no arguments in the requesting scope;
 * all annotation flags are false, and each createInstance call returns a new instance.
 */
package com.garvolor.common.time

import toothpick.Factory
import toothpick.Scope

class SystemClockProvider__Factory : Factory<SystemClockProvider> {
	override fun hasSingletonAnnotation(): Boolean {
		return false
	}

	override fun hasProvidesSingletonAnnotation(): Boolean {
		return false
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

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun createInstance(scope: Scope): SystemClockProvider {
		return SystemClockProvider(
		)
	}

}
