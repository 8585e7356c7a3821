/*
 * Creates SharedPrefsDefaultsService for Toothpick with the Context from the given scope. Each
 * annotation query returns false and getTargetScope returns its input, so every createInstance
 * call builds a new unscoped instance.
 */
package com.garvolor.colorbynumber.data.db.prefs

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class SharedPrefsDefaultsService__Factory : Factory<SharedPrefsDefaultsService> {

	override fun hasScopeAnnotation(): Boolean = false
	override fun getTargetScope(scope: Scope): Scope = scope
	override fun hasSingletonAnnotation(): Boolean = false
	override fun hasReleasableAnnotation(): Boolean = false
	override fun hasProvidesSingletonAnnotation(): Boolean = false
	override fun hasProvidesReleasableAnnotation(): Boolean = false

	override fun createInstance(scope: Scope): SharedPrefsDefaultsService =
		SharedPrefsDefaultsService(getTargetScope(scope).getInstance(Context::class.java) as Context)

}
