/*
 * Creates VibrationApiProvider for Toothpick. The provider takes no arguments, so the scope is
 * never queried, and all annotation flags are false.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.colorbynumber.di.toothpick.module.VibrationApiModule.VibrationApiProvider
import toothpick.Factory
import toothpick.Scope

class `VibrationApiModule$VibrationApiProvider__Factory` : Factory<VibrationApiProvider> {
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun createInstance(scope: Scope): VibrationApiProvider {
        // The argument list is empty, so nothing is resolved from the scope.
        return VibrationApiProvider(

        )
    }

    /**
     * Reuse comes from the module binding, not from an annotation.
     */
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
     * Returns the scope unchanged.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
