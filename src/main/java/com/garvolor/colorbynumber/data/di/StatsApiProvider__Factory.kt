/*
 * Creates a StatsApiProvider for Toothpick from two dependencies resolved in the target scope,
 * INativeNetworkApi and then MoshiConverterFactory, and reports every annotation flag as false.
 */
package com.garvolor.colorbynumber.data.di

import com.garvolor.network.INativeNetworkApi
import retrofit2.converter.moshi.MoshiConverterFactory
import toothpick.Factory
import toothpick.Scope

class StatsApiProvider__Factory : Factory<StatsApiProvider> {
    /**
     * Both bindings must resolve in the scope returned by getTargetScope, which is the caller's
     * own; the arguments are passed in constructor order, network API first and converter second.
     */
    override fun createInstance(scope: Scope): StatsApiProvider {
        val parentScope = getTargetScope(scope)
        val param1 = parentScope.getInstance(INativeNetworkApi::class.java)
        val param2 = parentScope.getInstance(MoshiConverterFactory::class.java)
        return StatsApiProvider(param1, param2)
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
