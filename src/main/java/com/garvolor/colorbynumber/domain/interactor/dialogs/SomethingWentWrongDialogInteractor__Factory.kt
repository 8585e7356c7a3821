/*
 * Lets Toothpick construct a SomethingWentWrongDialogInteractor from six dependencies. They are
 * looked up in the scope passed to createInstance, which getTargetScope returns unchanged, with
 * fallback to parent scopes. Because every annotation flag is false, the interactor is not tied to
 * a scope: each injection creates a new instance, none is kept as a singleton, and none is
 * releasable.
 */
package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.interactor.dialogs.SomethingWentWrongDialogState
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import toothpick.Factory
import toothpick.Scope
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.colorbynumber.domain.utils.IDeviceService
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.IGameAnalyticsInteractor

class SomethingWentWrongDialogInteractor__Factory : Factory<SomethingWentWrongDialogInteractor> {
	override fun createInstance(scope: Scope): SomethingWentWrongDialogInteractor {
		val targetScope = getTargetScope(scope)
		val paramsA: IFragmentInteractorParams = targetScope.getInstance(IFragmentInteractorParams::class.java) as IFragmentInteractorParams
		// State is keyed by its raw class, so the cast to State<SomethingWentWrongDialogState>
		// cannot be checked. A binding with a different type argument fails only when its value is
		// read.
		@Suppress("UNCHECKED_CAST")
		val argsA: State<SomethingWentWrongDialogState> = targetScope.getInstance(State::class.java) as State<SomethingWentWrongDialogState>
		val dispatchersA: IDispatchers = targetScope.getInstance(IDispatchers::class.java) as IDispatchers
		val gameAnalyticsInteractorA: IGameAnalyticsInteractor = targetScope.getInstance(IGameAnalyticsInteractor::class.java) as IGameAnalyticsInteractor
		val deviceServiceA: IDeviceService = targetScope.getInstance(IDeviceService::class.java) as IDeviceService
		val inventoryInteractorA: IInventoryInteractor = targetScope.getInstance(IInventoryInteractor::class.java) as IInventoryInteractor
		// The arguments are positional and must stay in the constructor's parameter order.
		return SomethingWentWrongDialogInteractor(paramsA, argsA, dispatchersA, gameAnalyticsInteractorA, deviceServiceA, inventoryInteractorA)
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
