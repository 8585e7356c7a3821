/*
 * Builds MainActivityStateRepository for Toothpick by fetching its single MainActivityStateService
 * from getTargetScope, which is the passed scope itself. Every annotation check returns false, so
 * the class is reported as unscoped and as neither singleton nor releasable.
 */
package com.garvolor.common.mvvm.repository

import com.garvolor.common.mvvm.state.MainActivityStateService
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class MainActivityStateRepository__Factory : Factory<com.garvolor.common.mvvm.repository.MainActivityStateRepository> {
    override fun createInstance(scope: Scope): com.garvolor.common.mvvm.repository.MainActivityStateRepository {
        // The cast relies on the scope holding a MainActivityStateService binding, and getInstance
        // is called again on each createInstance run.
        val mainActivityStateService: MainActivityStateService = getTargetScope(scope).getInstance(MainActivityStateService::class.java) as MainActivityStateService
        return com.garvolor.common.mvvm.repository.MainActivityStateRepository(mainActivityStateService)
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
