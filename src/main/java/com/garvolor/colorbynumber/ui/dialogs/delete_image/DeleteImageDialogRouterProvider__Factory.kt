/*
 * Builds DeleteImageDialogRouterProvider by resolving FragmentRouter from the requesting scope and
 * passing it to the constructor. Because every annotation flag is false, a fresh provider is made
 * for each request rather than cached in any scope.
 */
package com.garvolor.colorbynumber.ui.dialogs.delete_image

import com.garvolor.colorbynumber.navigation.FragmentRouter

import toothpick.Factory
import toothpick.Scope

class DeleteImageDialogRouterProvider__Factory : Factory<DeleteImageDialogRouterProvider> {
    override fun createInstance(scope: Scope): DeleteImageDialogRouterProvider {
        val targetScope = getTargetScope(scope)
        val param1 = targetScope.getInstance(FragmentRouter::class.java)
        return DeleteImageDialogRouterProvider(param1)
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false
}
