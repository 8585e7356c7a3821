/*
 * Toothpick factory that builds UserBenefitsInteractor by looking up each constructor dependency
 * in the given scope and passing them to the constructor by position. Because the arguments are
 * positional, the lookups must stay in the constructor's parameter order, and each new constructor
 * parameter needs a matching lookup here. Every annotation flag returns false, so nothing in this
 * factory asks Toothpick to scope, cache or release the instance it creates.
 */
package com.garvolor.colorbynumber.domain.interactor.user_benefits

import com.garvolor.colorbynumber.domain.interactor.IAppStateInteractor
import com.garvolor.colorbynumber.domain.interactor.IFirstLaunchInteractor
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.colorbynumber.domain.interactor.subscription.ISubscriptionInteractor
import com.garvolor.colorbynumber.domain.repository.IAppSettingsRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.repository.ISettingsRepository
import com.garvolor.colorbynumber.domain.repository.IStatisticsRepository
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.db.IDatabaseTransaction
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.vbplugin.domain.core.apis.ICoreAppApi
import com.garvolor.vbplugin.domain.core.apis.ICoreAppStateApi
import toothpick.Factory
import toothpick.Scope

class UserBenefitsInteractor__Factory : Factory<UserBenefitsInteractor> {

    /**
     * Each getInstance result is cast to the requested type, and the casts rely on the scope
     * binding that type.
     */
    override fun createInstance(scope: Scope): UserBenefitsInteractor {
        // The local value shadows the parameter, but because getTargetScope returns its argument,
        // the lookups use the requesting scope.
        val scope = getTargetScope(scope)
        val param1 = scope.getInstance(ICoroutineScope::class.java) as ICoroutineScope
        val param2 = scope.getInstance(IDispatchers::class.java) as IDispatchers
        val param3 = scope.getInstance(IAppSettingsRepository::class.java) as IAppSettingsRepository
        val param4 = scope.getInstance(IRemoteConfigRepository::class.java) as IRemoteConfigRepository
        val param5 = scope.getInstance(IStatisticsRepository::class.java) as IStatisticsRepository
        val param6 = scope.getInstance(ISubscriptionInteractor::class.java) as ISubscriptionInteractor
        val param7 = scope.getInstance(IInventoryInteractor::class.java) as IInventoryInteractor
        val param8 = scope.getInstance(IAppStateInteractor::class.java) as IAppStateInteractor
        val param9 = scope.getInstance(IFirstLaunchInteractor::class.java) as IFirstLaunchInteractor
        val param10 = scope.getInstance(ICoreAppApi::class.java) as ICoreAppApi
        val param11 = scope.getInstance(ICoreAppStateApi::class.java) as ICoreAppStateApi
        val param12 = scope.getInstance(IDatabaseTransaction::class.java) as IDatabaseTransaction
        val param13 = scope.getInstance(IDateTimeProvider::class.java) as IDateTimeProvider
        // UserBenefitsFactory is requested as a concrete class rather than an interface.
        val param14 = scope.getInstance(UserBenefitsFactory::class.java) as UserBenefitsFactory
        val param15 = scope.getInstance(ISettingsRepository::class.java) as ISettingsRepository
        // The transaction executor is looked up inline as the sixteenth argument, so it is
        // resolved after the other fifteen.
        return UserBenefitsInteractor(
            param1,
            param2,
            param3,
            param4,
            param5,
            param6,
            param7,
            param8,
            param9,
            param10,
            param11,
            param12,
            param13,
            param14,
            param15,
            scope.getInstance(ITransactionExecutor::class.java) as ITransactionExecutor,
        )
    }

    /**
     * No annotation points to a different scope, so the caller's scope is used as is.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    /**
     * With both singleton flags false, the created instance is not marked for reuse, and each
     * request may build a new one.
     */
    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
