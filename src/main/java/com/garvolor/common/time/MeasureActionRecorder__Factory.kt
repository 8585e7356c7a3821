/*
 * Toothpick factory for MeasureActionRecorder that keeps the requesting scope as the target,
 * resolves an ISystemClockProvider from it and passes it to the constructor. Every annotation flag
 * is false, and each createInstance call builds a new recorder.
 */
package com.garvolor.common.time

import com.garvolor.common.time.ISystemClockProvider
import toothpick.Factory
import toothpick.Scope

class MeasureActionRecorder__Factory : Factory<MeasureActionRecorder> {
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

	override fun createInstance(scope: Scope): MeasureActionRecorder {
		val targetScope = getTargetScope(scope)
		val parameterclockProvider = targetScope.getInstance(ISystemClockProvider::class.java)
		return MeasureActionRecorder(
				parameterclockProvider
)
	}

}
