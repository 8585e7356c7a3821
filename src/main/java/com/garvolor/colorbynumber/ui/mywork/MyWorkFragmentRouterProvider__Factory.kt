/*
 * Builds MyWorkFragmentRouterProvider by fetching FragmentRouter from the scope it is asked in.
 * Every annotation flag reports false and the target scope is the asking scope itself, so a
 * provider is made for each request there.
 */
package com.garvolor.colorbynumber.ui.mywork

import com.garvolor.colorbynumber.navigation.FragmentRouter
import toothpick.Factory
import toothpick.Scope

class MyWorkFragmentRouterProvider__Factory : Factory<MyWorkFragmentRouterProvider> {
  override fun createInstance(scope:Scope): MyWorkFragmentRouterProvider {
    val backTrackingScope:Scope = getTargetScope(scope)
    return MyWorkFragmentRouterProvider((backTrackingScope.getInstance(FragmentRouter::class.java)) as FragmentRouter)
  }

   override fun hasReleasableAnnotation() = false

   override fun hasSingletonAnnotation() = false

   override fun hasScopeAnnotation() = false

   override fun hasProvidesSingletonAnnotation() = false

   override fun hasProvidesReleasableAnnotation() = false

   override fun getTargetScope(scope:Scope) = scope

}
