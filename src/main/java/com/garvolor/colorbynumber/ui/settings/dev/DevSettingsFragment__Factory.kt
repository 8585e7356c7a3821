/*
 * Toothpick factory that creates the dev settings fragment with its no-argument constructor and
 * then fills its injected fields from the given scope.
 */
package com.garvolor.colorbynumber.ui.settings.dev

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class DevSettingsFragment__Factory : Factory<DevSettingsFragment> {

	private val memberInjector : MemberInjector<DevSettingsFragment> = DevSettingsFragment__MemberInjector()

	override fun createInstance(scope: Scope): DevSettingsFragment {
		val targetScope = getTargetScope(scope)
		val fragment = DevSettingsFragment()
		// Field injection happens only here, after construction, so the fragment's injected fields
		// are still unassigned inside its constructor and initialisers.
		memberInjector.inject(fragment, targetScope)
		return fragment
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
