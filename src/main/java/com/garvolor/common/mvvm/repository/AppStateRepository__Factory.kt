/*
 * Builds AppStateRepository for Toothpick by resolving its three constructor dependencies from the
 * given scope. All annotation checks return false, so the class is reported as unscoped,
 * non-singleton and non-releasable.
 */
package com.garvolor.common.mvvm.repository

import com.garvolor.common.mvvm.state.ActivityLifecycleService
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.mvvm.state.AppStateService
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class AppStateRepository__Factory : Factory<com.garvolor.common.mvvm.repository.AppStateRepository> {
    override fun createInstance(scope: Scope): com.garvolor.common.mvvm.repository.AppStateRepository {
        // getTargetScope returns the passed scope unchanged, so dependencies resolve from the
        // caller's scope.
        val targetScope = getTargetScope(scope)
        val appStateService: AppStateService = targetScope.getInstance(AppStateService::class.java) as AppStateService
        val activityLifecycleService: ActivityLifecycleService = targetScope.getInstance(ActivityLifecycleService::class.java) as ActivityLifecycleService
        val coroutineScope: ICoroutineScope = targetScope.getInstance(ICoroutineScope::class.java) as ICoroutineScope
        // The argument order must match the constructor: service, lifecycle service, then
        // coroutine scope.
        return com.garvolor.common.mvvm.repository.AppStateRepository(appStateService, activityLifecycleService, coroutineScope)
    }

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
     * No singleton flag is reported, and the factory keeps no field holding a built instance.
     */
    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }
}
