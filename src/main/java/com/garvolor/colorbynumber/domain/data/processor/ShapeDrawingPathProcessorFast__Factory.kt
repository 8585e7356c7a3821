/*
 * Toothpick factory that builds ShapeDrawingPathProcessorFast from a scope. It passes a Provider
 * for the points processor rather than an instance, so the path processor decides when to create
 * one. It reports no scope, singleton or releasable annotations, and resolves both dependencies
 * from the scope it is given.
 */
package com.garvolor.colorbynumber.domain.data.processor

import com.garvolor.colorbynumber.domain.utils.GameLayoutCalculator
import javax.inject.Provider
import toothpick.Factory
import toothpick.Scope

class ShapeDrawingPathProcessorFast__Factory : Factory<ShapeDrawingPathProcessorFast> {
    public override fun createInstance(scope: Scope): ShapeDrawingPathProcessorFast {
        val targetScope: Scope = getTargetScope(scope)
        val param1: Provider<ShapeDrawingPointsProcessorFast> =
            targetScope.getProvider(ShapeDrawingPointsProcessorFast::
                    class.java)
        val param2: GameLayoutCalculator = targetScope.getInstance(GameLayoutCalculator::
                class.java)
        return ShapeDrawingPathProcessorFast(param1, param2)
    }

    public override fun hasReleasableAnnotation(): Boolean = false

    public override fun hasScopeAnnotation(): Boolean = false

    public override fun hasProvidesSingletonAnnotation(): Boolean = false

    public override fun hasProvidesReleasableAnnotation(): Boolean = false

    public override fun hasSingletonAnnotation(): Boolean = false

    public override fun getTargetScope(scope: Scope): Scope = scope
}
