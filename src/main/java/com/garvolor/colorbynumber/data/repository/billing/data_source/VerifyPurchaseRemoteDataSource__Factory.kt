/*
 * Creates a new VerifyPurchaseRemoteDataSource for each request, taking ColorServerApi from the
 * requesting scope.
 */
package com.garvolor.colorbynumber.data.repository.billing.data_source

import com.garvolor.colorbynumber.data.api.ColorServerApi
import toothpick.Factory
import toothpick.Scope

class VerifyPurchaseRemoteDataSource__Factory : Factory<VerifyPurchaseRemoteDataSource> {
    override fun createInstance(scope: Scope):
    VerifyPurchaseRemoteDataSource = VerifyPurchaseRemoteDataSource(
        getTargetScope(scope).getInstance(ColorServerApi::class.java))
    override fun getTargetScope(scope: Scope): Scope = scope
    /**
     * Because every flag is false, Toothpick treats the class as unscoped and not a singleton, so
     * it reuses no instance.
     */
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
}
