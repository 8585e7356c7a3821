/*
 * Lets Toothpick build a ParsedShapeDaoProvider: it fetches the AppDatabase from the calling scope
 * and hands it to the constructor, and every annotation query answers false.
 */
package com.garvolor.colorbynumber.data.di

import com.garvolor.colorbynumber.data.db.room.AppDatabase
import toothpick.Factory
import toothpick.Scope

class ParsedShapeDaoProvider__Factory : Factory<ParsedShapeDaoProvider> {
    override fun createInstance(scope: Scope): ParsedShapeDaoProvider {
        // The target scope is the incoming scope itself, so AppDatabase must be bound there or in
        // one of its parents.
        val parentScope = getTargetScope(scope)
        val param1 = parentScope.getInstance(AppDatabase::class.java)
        return ParsedShapeDaoProvider(param1)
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
