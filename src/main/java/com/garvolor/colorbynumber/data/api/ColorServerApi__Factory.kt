/*
 * Lets Toothpick build ColorServerApi without reflection; every annotation query answers false, so
 * this factory claims no singleton, scope or releasable binding.
 */
package com.garvolor.colorbynumber.data.api

import com.garvolor.colorbynumber.data.network.ColorApi
import toothpick.Factory
import toothpick.Scope

/** Toothpick factory for ColorServerApi, in the form of the tree's other factories. */
class ColorServerApi__Factory : Factory<ColorServerApi> {
    /**
     * ColorApi is resolved from the target scope, which is the scope passed in.
     */
    override fun createInstance(scope: Scope): ColorServerApi = ColorServerApi(
        colorApi = getTargetScope(scope).getInstance(ColorApi::class.java) as ColorApi,
    )

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
