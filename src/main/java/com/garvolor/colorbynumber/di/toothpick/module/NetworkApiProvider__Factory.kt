/*
 * Builds NetworkApiProvider for Toothpick. The provider has no constructor arguments, so nothing
 * is looked up in the scope, and all annotation flags are false.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.di.toothpick.module.NetworkApiModule.NetworkApiProvider
import toothpick.Factory
import toothpick.Scope

class `NetworkApiModule$NetworkApiProvider__Factory` : Factory<NetworkApiProvider> {
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    /**
     * The scope argument goes unused because the constructor is empty.
     */
    override fun createInstance(scope: Scope): NetworkApiProvider {
        return NetworkApiProvider(

        )
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    /**
     * Returns the scope unchanged; no lookups use it here.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
