/*
 * Builds ViewModelFactoryProvider by pulling its four constructor arguments from the requesting
 * scope in order: the scope itself, the default saved-state Bundle, the registry owner and the
 * store owner. Each of these must already be bound in that scope. With every annotation flag
 * false, caching comes only from the module's providesSingleton binding.
 */
package com.garvolor.colorbynumber.ui.dialogs.continue_coloring

import android.os.Bundle

import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelFactoryProvider__Factory` :
    Factory<ViewModelFactoryModule.ViewModelFactoryProvider> {

	override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelFactoryProvider {
		val targetScope = getTargetScope(scope)
		// Asking a scope for Scope yields that scope, which is the one that later receives the
		// saved-state module.
		val param1 = targetScope.getInstance(Scope::class.java)
		val param2 = targetScope.getInstance(Bundle::class.java)
		val param3 = targetScope.getInstance(SavedStateRegistryOwner::class.java)
		val param4 = targetScope.getInstance(ViewModelStoreOwner::class.java)
		return ViewModelFactoryModule.ViewModelFactoryProvider(param1, param2, param3, param4)
	}

	override fun getTargetScope(scope: Scope): Scope = scope

	override fun hasReleasableAnnotation(): Boolean = false

	override fun hasScopeAnnotation(): Boolean = false

	override fun hasSingletonAnnotation(): Boolean = false

	override fun hasProvidesReleasableAnnotation(): Boolean = false

	override fun hasProvidesSingletonAnnotation(): Boolean = false
}
