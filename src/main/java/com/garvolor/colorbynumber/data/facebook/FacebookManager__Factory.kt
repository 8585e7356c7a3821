/*
 * Creates FacebookManager for Toothpick by fetching its three dependencies from the scope and
 * passing them to the constructor in declaration order.
 */
package com.garvolor.colorbynumber.data.facebook

import com.garvolor.colorbynumber.domain.interactor.image.ImageInteractor

import com.garvolor.common.mvvm.api.CommonMvvmApi.IActivityLifecycleService

import toothpick.Factory
import toothpick.Scope

import com.garvolor.colorbynumber.domain.interactor.IAnalyticsInteractor

class FacebookManager__Factory : Factory<FacebookManager> {

    override fun createInstance(scope: Scope): FacebookManager {
        // getTargetScope returns the scope passed in, so the dependencies are resolved from the
        // scope that requested FacebookManager or its parents.
        val targetScope = getTargetScope(scope)
        val activityTracker = targetScope.getInstance(IActivityLifecycleService::class.java)
        val imageInteractor = targetScope.getInstance(ImageInteractor::class.java)
        val analyticsInteractor = targetScope.getInstance(IAnalyticsInteractor::class.java)
        return FacebookManager(activityTracker, imageInteractor, analyticsInteractor)
    }

    /**
     * All annotation checks return false, so Toothpick treats this binding as unscoped and does
     * not hold the created FacebookManager for reuse.
     */
    override fun hasScopeAnnotation(): Boolean {
        return false
      }

    override fun hasSingletonAnnotation(): Boolean {
        return false
      }

    override fun hasReleasableAnnotation(): Boolean {
        return false
      }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
      }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
      }

    override fun getTargetScope(scope: Scope): Scope {
      return scope
      }
}
