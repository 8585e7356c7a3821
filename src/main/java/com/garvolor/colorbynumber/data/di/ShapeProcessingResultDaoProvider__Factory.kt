/*
 * Creates ShapeProcessingResultDaoProvider instances for Toothpick and takes the AppDatabase from
 * the requesting scope; all five annotation queries answer false, so no instance is tied to a
 * scope or kept as a singleton.
 */
package com.garvolor.colorbynumber.data.di

import com.garvolor.colorbynumber.data.db.room.AppDatabase
import toothpick.Factory
import toothpick.Scope

class ShapeProcessingResultDaoProvider__Factory : Factory<ShapeProcessingResultDaoProvider> {
    override fun createInstance(scope: Scope): ShapeProcessingResultDaoProvider {
        val parentScope = getTargetScope(scope)
        val param1 = parentScope.getInstance(AppDatabase::class.java)
        return ShapeProcessingResultDaoProvider(param1)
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
     * Returning the argument unchanged makes createInstance resolve dependencies in the scope
     * where the request arrived.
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
