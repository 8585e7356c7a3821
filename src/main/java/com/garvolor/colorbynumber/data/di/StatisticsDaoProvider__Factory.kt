/*
 * Gives Toothpick a way to instantiate StatisticsDaoProvider: createInstance looks up AppDatabase
 * in the target scope and passes it on, and the annotation flags all report false.
 */
package com.garvolor.colorbynumber.data.di

import com.garvolor.colorbynumber.data.db.room.AppDatabase
import toothpick.Factory
import toothpick.Scope

class StatisticsDaoProvider__Factory : Factory<StatisticsDaoProvider> {
    override fun createInstance(scope: Scope): StatisticsDaoProvider {
        val parentScope = getTargetScope(scope)
        val param1 = parentScope.getInstance(AppDatabase::class.java)
        return StatisticsDaoProvider(param1)
    }

    /**
     * False here means the provider is not bound to a named scope, so any scope that can resolve
     * AppDatabase can create it.
     */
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
