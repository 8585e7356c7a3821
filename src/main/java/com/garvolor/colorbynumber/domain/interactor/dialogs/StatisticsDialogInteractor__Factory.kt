/*
 * Gives Toothpick a StatisticsDialogInteractor built from the fragment params and the app
 * navigator, both taken from the requesting scope. All annotation flags are false, so each request
 * builds a new, uncached instance.
 */
package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.navigation.AppNavigator as IStatisticsDialogRouter
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import toothpick.Factory
import toothpick.Scope

class StatisticsDialogInteractor__Factory : Factory<StatisticsDialogInteractor> {
	override fun createInstance(scope: Scope): StatisticsDialogInteractor {
		val targetScope = getTargetScope(scope)
		val paramsA: IFragmentInteractorParams = targetScope.getInstance(IFragmentInteractorParams::class.java) as IFragmentInteractorParams
		// The alias changes only the local name; the lookup key is AppNavigator's class.
		val routerA: IStatisticsDialogRouter = targetScope.getInstance(IStatisticsDialogRouter::class.java) as IStatisticsDialogRouter
		return StatisticsDialogInteractor(paramsA, routerA)
	}

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	override fun hasScopeAnnotation(): Boolean {
		return false
	}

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
}
