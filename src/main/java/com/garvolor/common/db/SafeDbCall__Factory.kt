/*
 * A Toothpick factory that returns a new SafeDbCall on every createInstance call and needs nothing
 * from the scope. All annotation flags are false, so no instance is cached.
 */
package com.garvolor.common.db

import toothpick.Factory
import toothpick.Scope

class SafeDbCall__Factory: Factory<SafeDbCall> {
	override fun hasScopeAnnotation(): Boolean = false
	override fun hasSingletonAnnotation(): Boolean = false
	override fun hasProvidesSingletonAnnotation(): Boolean = false
	override fun hasProvidesReleasableAnnotation(): Boolean = false
	override fun hasReleasableAnnotation(): Boolean = false

	override fun createInstance(scope: Scope): SafeDbCall {
		return SafeDbCall()
	}

	override fun getTargetScope(scope: Scope): Scope = scope
}
