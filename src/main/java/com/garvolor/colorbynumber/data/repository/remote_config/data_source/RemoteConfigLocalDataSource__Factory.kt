/*
 * Toothpick factory that constructs RemoteConfigLocalDataSource from the ISafeDbCall and
 * RemoteConfigDao bound in the requesting scope, passing them to the constructor by parameter
 * name. Every annotation flag is false and getTargetScope returns its argument, so the instance
 * belongs to no particular scope.
 */
package com.garvolor.colorbynumber.data.repository.remote_config.data_source

import com.garvolor.colorbynumber.data.db.room.dao.RemoteConfigDao
import com.garvolor.common.db.ISafeDbCall
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class RemoteConfigLocalDataSource__Factory : Factory<RemoteConfigLocalDataSource> {

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun createInstance(scope: Scope): RemoteConfigLocalDataSource {
        // Both lookups go through targetScope, which here is simply the caller's scope.
        val targetScope = getTargetScope(scope)
        return RemoteConfigLocalDataSource(
            safeDbCall = targetScope.getInstance(ISafeDbCall::class.java) as ISafeDbCall,
            remoteConfigDao = targetScope.getInstance(RemoteConfigDao::class.java) as RemoteConfigDao,
        )
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

}
