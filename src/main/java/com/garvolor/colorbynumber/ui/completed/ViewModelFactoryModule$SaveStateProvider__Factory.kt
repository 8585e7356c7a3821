/*
 * Builds a SaveStateProvider for dependency lookup. It passes the provider the SavedStateHandle
 * found in the scope it is asked from, and getTargetScope returns that same scope unchanged.
 */
package com.garvolor.colorbynumber.ui.completed

import androidx.lifecycle.SavedStateHandle
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$SaveStateProvider__Factory` : Factory<ViewModelFactoryModule.SaveStateProvider> {

    override fun createInstance(scope: Scope): ViewModelFactoryModule.SaveStateProvider = ViewModelFactoryModule.SaveStateProvider(getTargetScope(scope).getInstance<SavedStateHandle>(SavedStateHandle::class.java))
    override fun getTargetScope(scope: Scope): Scope = scope
    /**
     * This flag and the other annotation flags are all false, so nothing marks the built provider
     * for reuse, and each request may build a new one.
     */
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun hasScopeAnnotation(): Boolean = false

}
