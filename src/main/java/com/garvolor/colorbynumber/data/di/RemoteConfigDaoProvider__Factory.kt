/*
 * Builds a RemoteConfigDaoProvider for Toothpick by resolving its single AppDatabase dependency;
 * the five annotation flags all answer false, so no scope binding, caching or release applies.
 */
package com.garvolor.colorbynumber.data.di

import com.garvolor.colorbynumber.data.db.room.AppDatabase
import toothpick.Factory
import toothpick.Scope

class RemoteConfigDaoProvider__Factory : Factory<RemoteConfigDaoProvider> {
    /**
     * getTargetScope is consulted first, so the lookup happens in the scope it picks, which here
     * is the caller's own.
     */
    override fun createInstance(scope: Scope): RemoteConfigDaoProvider {
        val parentScope = getTargetScope(scope)
        val param1 = parentScope.getInstance(AppDatabase::class.java)
        return RemoteConfigDaoProvider(param1)
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
