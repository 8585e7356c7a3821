/*
 * Toothpick factory that builds DefaultValuesRepository. createInstance resolves the transaction
 * executor and both local data sources from the requesting scope and passes them, in order, to the
 * constructor.
 */
package com.garvolor.colorbynumber.data.repository.default_values

import com.garvolor.colorbynumber.data.repository.settings.data_source.IAppSettingsLocalDataSource
import com.garvolor.colorbynumber.data.repository.settings.data_source.IStatisticsLocalDataSource
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor
import toothpick.Factory
import toothpick.Scope

class DefaultValuesRepository__Factory : Factory<DefaultValuesRepository> {

    /**
     * Returns the scope it is given unchanged, so dependencies resolve from whichever scope
     * requests the repository.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * All five annotation queries return false, reporting no scope, singleton or releasable
     * annotation on the class.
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

    override fun createInstance(scope: Scope): DefaultValuesRepository {
        val targetScope = getTargetScope(scope)
        // The order of param1 to param3 must match the constructor's parameter order. Each cast
        // relies on the scope returning an instance of the class used as the key.
        val param1 = targetScope.getInstance(ITransactionExecutor::class.java) as ITransactionExecutor
        val param2 = targetScope.getInstance(IStatisticsLocalDataSource::class.java) as IStatisticsLocalDataSource
        val param3 = targetScope.getInstance(IAppSettingsLocalDataSource::class.java) as IAppSettingsLocalDataSource
        return DefaultValuesRepository(param1, param2, param3)
    }
}
