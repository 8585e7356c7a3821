/*
 * Builds SharedPrefsAppService for Toothpick: every annotation query returns false, so no scope or
 * singleton is declared, and each createInstance call makes a new service with the Context
 * resolved from the given scope.
 */
package com.garvolor.colorbynumber.data.db.prefs

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class SharedPrefsAppService__Factory : Factory<SharedPrefsAppService> {

	override fun hasScopeAnnotation(): Boolean = false
	override fun getTargetScope(scope: Scope): Scope = scope
	override fun hasSingletonAnnotation(): Boolean = false
	override fun hasReleasableAnnotation(): Boolean = false
	override fun hasProvidesSingletonAnnotation(): Boolean = false
	override fun hasProvidesReleasableAnnotation(): Boolean = false

	override fun createInstance(scope: Scope): SharedPrefsAppService =
		SharedPrefsAppService(getTargetScope(scope).getInstance(Context::class.java) as Context)

}
