/*
 * Lets Toothpick construct a PopupContentDaoProvider from the scope's AppDatabase; every
 * annotation check returns false, so the provider is not scoped, singleton or releasable.
 */
package com.garvolor.colorbynumber.data.di

import com.garvolor.colorbynumber.data.db.room.AppDatabase
import toothpick.Factory
import toothpick.Scope

class PopupContentDaoProvider__Factory : Factory<PopupContentDaoProvider> {
    /**
     * Each call resolves AppDatabase from the given scope and wraps it in a fresh provider.
     */
    override fun createInstance(scope: Scope): PopupContentDaoProvider {
        val parentScope = getTargetScope(scope)
        val param1 = parentScope.getInstance(AppDatabase::class.java)
        return PopupContentDaoProvider(param1)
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

    /**
     * Nothing is redirected: lookups use the scope that was passed in.
     */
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
