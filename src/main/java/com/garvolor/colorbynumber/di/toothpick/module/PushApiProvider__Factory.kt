package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.di.toothpick.module.PushApiModule.PushApiProvider
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory for PushApiProvider, which takes no dependencies.
 */
class `PushApiModule$PushApiProvider__Factory` : Factory<PushApiProvider> {
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    /**
     * Makes a new provider per call; sharing comes from the module's singleton() binding.
     */
    override fun createInstance(scope: Scope): PushApiProvider {
        return PushApiProvider(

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

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
