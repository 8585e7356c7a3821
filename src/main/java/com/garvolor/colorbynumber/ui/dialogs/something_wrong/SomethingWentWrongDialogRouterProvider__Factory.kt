/*
 * Builds SomethingWentWrongDialogRouterProvider for Toothpick by resolving the FragmentRouter from
 * the scope it is given. The scope is used unchanged, and every annotation flag returns false, so
 * this factory caches nothing.
 */
package com.garvolor.colorbynumber.ui.dialogs.something_wrong

import com.garvolor.colorbynumber.navigation.FragmentRouter
import toothpick.Factory
import toothpick.Scope

@Suppress("CanBeVal", "LocalVariableName", "PrivatePropertyName", "ClassName")
class SomethingWentWrongDialogRouterProvider__Factory :
    Factory<SomethingWentWrongDialogRouterProvider> {
  override fun createInstance(scope: Scope): SomethingWentWrongDialogRouterProvider {
    var target = getTargetScope(scope)
    // Fails to build if no FragmentRouter can be obtained from this scope or its parents.
    return SomethingWentWrongDialogRouterProvider(target.getInstance(FragmentRouter::class.java) as FragmentRouter)
  }


  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
