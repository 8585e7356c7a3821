/*
 * Toothpick factory that builds the router provider by resolving a FragmentRouter from the
 * requesting scope and passing it to the constructor.
 */
package com.garvolor.colorbynumber.ui.settings.dev

import com.garvolor.colorbynumber.navigation.FragmentRouter

import toothpick.Factory
import toothpick.Scope

class DevSettingsFragmentRouterProvider__Factory : Factory<DevSettingsFragmentRouterProvider> {

	override fun createInstance(scope: Scope): DevSettingsFragmentRouterProvider {
		val targetScope = getTargetScope(scope)
		// The lookup starts from the scope passed in, since getTargetScope returns it unchanged,
		// so that scope must be able to supply a FragmentRouter.
		val param1 = targetScope.getInstance(FragmentRouter::class.java) as FragmentRouter
		 return DevSettingsFragmentRouterProvider(param1)
	}

	override fun getTargetScope(scope: Scope): Scope {
		return scope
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
