/*
 * Creates a MyWorkFragment with its no-argument constructor and fills its fields from the asking
 * scope through MyWorkFragment__MemberInjector. Unlike newInstance, it sets no arguments bundle,
 * so no starting tab is given here.
 */
package com.garvolor.colorbynumber.ui.mywork

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class MyWorkFragment__Factory : Factory<MyWorkFragment> {
  private val memberInjector: MemberInjector<MyWorkFragment> = MyWorkFragment__MemberInjector()

  override fun createInstance(scope:Scope): MyWorkFragment {
    val backTrackingScope:Scope = getTargetScope(scope)
    val myWorkFragment:MyWorkFragment = MyWorkFragment()
    
     memberInjector.inject(myWorkFragment, backTrackingScope)
    return myWorkFragment
  }

   override fun hasReleasableAnnotation() = false

   override fun hasSingletonAnnotation() = false

   override fun hasScopeAnnotation() = false

   override fun hasProvidesSingletonAnnotation() = false

   override fun hasProvidesReleasableAnnotation() = false

   override fun getTargetScope(scope:Scope) = scope

}
