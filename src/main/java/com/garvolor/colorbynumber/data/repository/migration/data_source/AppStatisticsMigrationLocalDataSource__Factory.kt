/*
 * Lets Toothpick build AppStatisticsMigrationLocalDataSource by pulling a Context, an IDispatchers
 * and an ISharedPrefsServiceProvider from the scope it is asked from, then passing them to the
 * constructor in that order. getTargetScope returns the given scope and every annotation check
 * returns false, so the instance is unscoped and a new one is made per request.
 */
package com.garvolor.colorbynumber.data.repository.migration.data_source

import android.content.Context
import com.garvolor.common.coroutines.IDispatchers
import toothpick.Factory
import toothpick.Scope

class AppStatisticsMigrationLocalDataSource__Factory : Factory<AppStatisticsMigrationLocalDataSource> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): AppStatisticsMigrationLocalDataSource {
        val targetScope = getTargetScope(scope)
        // Each cast fails with ClassCastException if the scope's binding yields another type.
        val param1 = targetScope.getInstance(android.content.Context::class.java) as Context
        val param2 = targetScope.getInstance(IDispatchers::class.java) as IDispatchers
        val param3 = targetScope.getInstance(ISharedPrefsServiceProvider::class.java) as ISharedPrefsServiceProvider
        return AppStatisticsMigrationLocalDataSource(param1, param2, param3)
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }
}
