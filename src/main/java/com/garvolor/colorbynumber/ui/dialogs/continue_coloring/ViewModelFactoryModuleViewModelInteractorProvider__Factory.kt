/*
 * Builds ViewModelInteractorProvider by resolving IContinueColoringDialogInteractorDi from the
 * requesting scope, where the module binds it to a singleton ContinueColoringDialogInteractor. All
 * flags are false, so this factory caches nothing, and the shared interactor comes from that
 * singleton binding.
 */
package com.garvolor.colorbynumber.ui.dialogs.continue_coloring

import com.garvolor.colorbynumber.domain.interactor.dialogs.IContinueColoringDialogInteractorDi

import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory` :
    Factory<ViewModelFactoryModule.ViewModelInteractorProvider> {

	override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelInteractorProvider {
		val targetScope = getTargetScope(scope)
		val param1 = targetScope.getInstance(IContinueColoringDialogInteractorDi::class.java)
		return ViewModelFactoryModule.ViewModelInteractorProvider(param1)
	}

	override fun getTargetScope(scope: Scope): Scope = scope

	override fun hasReleasableAnnotation(): Boolean = false

	override fun hasScopeAnnotation(): Boolean = false

	override fun hasSingletonAnnotation(): Boolean = false

	override fun hasProvidesReleasableAnnotation(): Boolean = false

	override fun hasProvidesSingletonAnnotation(): Boolean = false
}
