/*
 * Lets Toothpick build SharedPrefsServiceProvider from the Context and IDispatchers bound in the
 * requesting scope. No scope or singleton annotation is reported, so each request makes a new
 * provider. Because the per-key cache lives in the instance, separate providers do not share
 * IPrefs objects.
 */
package com.garvolor.colorbynumber.data.repository.migration.data_source

import android.content.Context
import com.garvolor.common.coroutines.IDispatchers
import toothpick.Factory
import toothpick.Scope

class SharedPrefsServiceProvider__Factory : Factory<SharedPrefsServiceProvider> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): SharedPrefsServiceProvider {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(android.content.Context::class.java) as Context
        val param2 = targetScope.getInstance(IDispatchers::class.java) as IDispatchers
        // Argument order must match the constructor: Context first, then IDispatchers.
        return SharedPrefsServiceProvider(param1, param2)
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
