/*
 * Toothpick factory for RemoteConfigRepository that resolves its five constructor dependencies
 * from the requesting scope. The coroutine scope, local data source and date-time provider are
 * fetched as instances during construction. The network API and app state repository are passed as
 * Providers, so they are only looked up when the repository calls get on them. Every annotation
 * flag is false, so the result is not tied to a scope.
 */
package com.garvolor.colorbynumber.data.repository.remote_config

import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.colorbynumber.data.repository.remote_config.data_source.IRemoteConfigLocalDataSource
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import javax.inject.Provider
import com.garvolor.common.mvvm.api.CommonMvvmDomainApi.IAppStateRepository
import com.garvolor.common.time.IDateTimeProvider
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class RemoteConfigRepository__Factory : Factory<RemoteConfigRepository> {

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): RemoteConfigRepository {
        val targetScope = getTargetScope(scope)
        return RemoteConfigRepository(
            coroutineScope = targetScope.getInstance(ICoroutineScope::class.java) as ICoroutineScope,
            localDataSource = targetScope.getInstance(IRemoteConfigLocalDataSource::class.java) as IRemoteConfigLocalDataSource,
            coreNetworkApi = targetScope.getProvider(ICoreNetworkApi::class.java) as Provider<ICoreNetworkApi>,
            appStateRepository = targetScope.getProvider(IAppStateRepository::class.java) as Provider<IAppStateRepository>,
            dateTimeProvider = targetScope.getInstance(IDateTimeProvider::class.java) as IDateTimeProvider,
        )
    }

    /**
     * Returning the given scope unchanged means every dependency comes from whichever scope asked
     * for the repository.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

}
