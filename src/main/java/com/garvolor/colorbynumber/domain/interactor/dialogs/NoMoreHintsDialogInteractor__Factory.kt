/*
 * Gives Toothpick a fresh NoMoreHintsDialogInteractor. Each of the ten constructor dependencies is
 * resolved from the requesting scope, since getTargetScope returns it unchanged, and lookups can
 * fall back to parent scopes. Every annotation flag answers false, so the interactor is unscoped:
 * Toothpick builds a new one on every injection, keeps no singleton, and has nothing to release.
 */
package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.vbplugin.domain.core.apis.CoreAdsApi
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import toothpick.Factory
import toothpick.Scope
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.colorbynumber.domain.utils.IDeviceService
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IGameAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IShopInteractor

class NoMoreHintsDialogInteractor__Factory : Factory<NoMoreHintsDialogInteractor> {
	override fun createInstance(scope: Scope): NoMoreHintsDialogInteractor {
		val targetScope = getTargetScope(scope)
		val paramsA: IFragmentInteractorParams = targetScope.getInstance(IFragmentInteractorParams::class.java) as IFragmentInteractorParams
		val applicationScopeA: IApplicationScope = targetScope.getInstance(IApplicationScope::class.java) as IApplicationScope
		// The binding key is the raw State class. The cast to State<NoMoreHintsDialogState> is
		// unchecked, so the scope must bind a State of that exact type, or the error appears later
		// when the state is read.
		@Suppress("UNCHECKED_CAST")
		val stateA: State<NoMoreHintsDialogState> = targetScope.getInstance(State::class.java) as State<NoMoreHintsDialogState>
		val dispatchersA: IDispatchers = targetScope.getInstance(IDispatchers::class.java) as IDispatchers
		val gameAnalyticsInteractorA: IGameAnalyticsInteractor = targetScope.getInstance(IGameAnalyticsInteractor::class.java) as IGameAnalyticsInteractor
		val deviceServiceA: IDeviceService = targetScope.getInstance(IDeviceService::class.java) as IDeviceService
		val shopInteractorA: IShopInteractor = targetScope.getInstance(IShopInteractor::class.java) as IShopInteractor
		val inventoryInteractorA: IInventoryInteractor = targetScope.getInstance(IInventoryInteractor::class.java) as IInventoryInteractor
		val analyticsInteractorA: IAnalyticsInteractor = targetScope.getInstance(IAnalyticsInteractor::class.java) as IAnalyticsInteractor
		val coreAdsApiA: CoreAdsApi = targetScope.getInstance(CoreAdsApi::class.java) as CoreAdsApi
		// Argument order mirrors the constructor's parameters one for one.
		return NoMoreHintsDialogInteractor(paramsA, applicationScopeA, stateA, dispatchersA, gameAnalyticsInteractorA, deviceServiceA, shopInteractorA, inventoryInteractorA, analyticsInteractorA, coreAdsApiA)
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
