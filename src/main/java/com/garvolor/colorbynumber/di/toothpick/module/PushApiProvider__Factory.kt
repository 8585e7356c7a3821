/*
 * Builds PushApiProvider for Toothpick from four values in the scope. All its flags report false,
 * so reuse depends on the singleton() binding in PushApiModule.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.di.toothpick.module.PushApiModule.PushApiProvider
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory for PushApiProvider, from the push source, Context, constants and application
 * scope of the scope.
 */
class `PushApiModule$PushApiProvider__Factory` : Factory<PushApiProvider> {
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    /**
     * The arguments are positional and must stay in the constructor's order: push source, Context,
     * constants repository, application scope. The lookups use the scope directly, which matches
     * getTargetScope because it returns the scope unchanged.
     */
    override fun createInstance(scope: Scope): PushApiProvider {
        return PushApiProvider(
            scope.getInstance(push.PushSource::class.java),
            scope.getInstance(android.content.Context::class.java),
            scope.getInstance(com.garvolor.colorbynumber.domain.repository.IConstantsRepository::class.java),
            scope.getInstance(com.garvolor.common.coroutines.IApplicationScope::class.java),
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
     * createInstance does not call this here.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
