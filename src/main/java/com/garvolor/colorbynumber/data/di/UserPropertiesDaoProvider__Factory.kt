/*
 * Constructs a UserPropertiesDaoProvider for Toothpick: createInstance fetches AppDatabase from
 * the scope given by getTargetScope and builds a new provider, and all annotation flags return
 * false.
 */
package com.garvolor.colorbynumber.data.di

import com.garvolor.colorbynumber.data.db.room.AppDatabase
import toothpick.Factory
import toothpick.Scope

class UserPropertiesDaoProvider__Factory : Factory<UserPropertiesDaoProvider> {
    override fun createInstance(scope: Scope): UserPropertiesDaoProvider {
        val parentScope = getTargetScope(scope)
        val param1 = parentScope.getInstance(AppDatabase::class.java)
        return UserPropertiesDaoProvider(param1)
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

    /**
     * With no singleton flag, each injection request can produce a separate provider instance.
     */
    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
