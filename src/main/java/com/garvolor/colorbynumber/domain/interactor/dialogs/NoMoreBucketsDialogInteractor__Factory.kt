package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.vbplugin.domain.core.apis.CoreAdsApi
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import toothpick.Factory
import toothpick.Scope
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.common.platform.IDeviceService
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IGameAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.IShopInteractor

/**
 * Toothpick factory for NoMoreBucketsDialogInteractor. Every call to createInstance builds a new
 * interactor, because no flag below asks for caching.
 */
class NoMoreBucketsDialogInteractor__Factory : Factory<NoMoreBucketsDialogInteractor> {
	override fun createInstance(scope: Scope): NoMoreBucketsDialogInteractor {
		// getTargetScope returns the scope it is given, so every dependency resolves from the
		// scope that asked.
		val targetScope = getTargetScope(scope)
		val paramsA: IFragmentInteractorParams = targetScope.getInstance(IFragmentInteractorParams::class.java) as IFragmentInteractorParams
		val applicationScopeA: IApplicationScope = targetScope.getInstance(IApplicationScope::class.java) as IApplicationScope
		// State is looked up by its raw class, so the scope's State binding must hold
		// NoMoreBucketsDialogState. The cast is unchecked and cannot catch a wrong type here.
		@Suppress("UNCHECKED_CAST")
		val stateA: State<NoMoreBucketsDialogState> = targetScope.getInstance(State::class.java) as State<NoMoreBucketsDialogState>
		val dispatchersA: IDispatchers = targetScope.getInstance(IDispatchers::class.java) as IDispatchers
		val gameAnalyticsInteractorA: IGameAnalyticsInteractor = targetScope.getInstance(IGameAnalyticsInteractor::class.java) as IGameAnalyticsInteractor
		val deviceServiceA: IDeviceService = targetScope.getInstance(IDeviceService::class.java) as IDeviceService
		val shopInteractorA: IShopInteractor = targetScope.getInstance(IShopInteractor::class.java) as IShopInteractor
		val inventoryInteractorA: IInventoryInteractor = targetScope.getInstance(IInventoryInteractor::class.java) as IInventoryInteractor
		val analyticsInteractorA: IAnalyticsInteractor = targetScope.getInstance(IAnalyticsInteractor::class.java) as IAnalyticsInteractor
		val coreAdsApiA: CoreAdsApi = targetScope.getInstance(CoreAdsApi::class.java) as CoreAdsApi
		// Arguments must stay in the constructor's parameter order.
		return NoMoreBucketsDialogInteractor(paramsA, applicationScopeA, stateA, dispatchersA, gameAnalyticsInteractorA, deviceServiceA, shopInteractorA, inventoryInteractorA, analyticsInteractorA, coreAdsApiA)
	}

	override fun getTargetScope(scope: Scope): Scope {
		return scope
	}

	/**
	 * All flags are false: the interactor is neither scoped, singleton nor releasable.
	 */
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
