/*
 * Toothpick factory that builds a DateTimeProvider through its no-argument constructor; it reports
 * no singleton, releasable or scope annotation and keeps the requesting scope as the target, so
 * creation happens in whichever scope asks.
 */
package com.garvolor.common.time

import toothpick.Factory
import toothpick.Scope

internal class DateTimeProvider__Factory : Factory<DateTimeProvider> {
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

	override fun createInstance(scope: Scope): DateTimeProvider {
		return DateTimeProvider()
	}

}
