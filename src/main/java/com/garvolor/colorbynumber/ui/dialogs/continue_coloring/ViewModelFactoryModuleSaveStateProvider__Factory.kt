/*
 * Builds SaveStateProvider by resolving the SavedStateHandle from the requesting scope, which
 * works once withSavedState has bound the handle there. All annotation flags return false, so each
 * request gets a new, uncached provider.
 */
package com.garvolor.colorbynumber.ui.dialogs.continue_coloring

import androidx.lifecycle.SavedStateHandle

import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$SaveStateProvider__Factory` : Factory<ViewModelFactoryModule.SaveStateProvider> {

	override fun createInstance(scope: Scope): ViewModelFactoryModule.SaveStateProvider {
		val targetScope = getTargetScope(scope)
		val param1 = targetScope.getInstance(SavedStateHandle::class.java)
		return ViewModelFactoryModule.SaveStateProvider(param1)
	}

	override fun getTargetScope(scope: Scope): Scope = scope

	override fun hasReleasableAnnotation(): Boolean = false

	override fun hasScopeAnnotation(): Boolean = false

	override fun hasSingletonAnnotation(): Boolean = false

	override fun hasProvidesReleasableAnnotation(): Boolean = false

	override fun hasProvidesSingletonAnnotation(): Boolean = false
}
