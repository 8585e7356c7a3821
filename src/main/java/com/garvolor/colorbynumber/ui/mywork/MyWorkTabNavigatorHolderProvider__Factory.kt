/*
 * Builds MyWorkTabNavigatorHolderProvider with the FixedCicerone bound under the MyWorkNavigation
 * qualifier. The lookup key is the annotation's full class name as a string, so the binding must
 * use that same qualifier. The cast to FixedCicerone<ExtendedRouter> cannot check the type
 * argument, since the lookup is by the raw class.
 */
package com.garvolor.colorbynumber.ui.mywork

import com.garvolor.colorbynumber.ui.base.ExtendedRouter
import com.garvolor.colorbynumber.navigation.FixedCicerone
import toothpick.Factory
import toothpick.Scope

class MyWorkTabNavigatorHolderProvider__Factory : Factory<MyWorkTabNavigatorHolderProvider> {
  override fun createInstance(scope:Scope): MyWorkTabNavigatorHolderProvider {
    val backTrackingScope:Scope = getTargetScope(scope)
    return MyWorkTabNavigatorHolderProvider((backTrackingScope.getInstance(FixedCicerone::class.java,
        "com.garvolor.colorbynumber.di.MyWorkNavigation")) as FixedCicerone<ExtendedRouter>)
  }

   override fun hasReleasableAnnotation() = false

   override fun hasSingletonAnnotation() = false

   override fun hasScopeAnnotation() = false

   override fun hasProvidesSingletonAnnotation() = false

   override fun hasProvidesReleasableAnnotation() = false

   override fun getTargetScope(scope:Scope) = scope

}
