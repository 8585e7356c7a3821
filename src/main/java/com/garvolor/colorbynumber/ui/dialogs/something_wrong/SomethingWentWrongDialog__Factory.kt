/*
 * Creates SomethingWentWrongDialog instances for Toothpick by calling the no-argument constructor
 * and then filling its fields through the member injector. Every annotation flag reports false, so
 * the factory caches nothing and getTargetScope hands back the requesting scope unchanged.
 */
package com.garvolor.colorbynumber.ui.dialogs.something_wrong

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class SomethingWentWrongDialog__Factory : Factory<SomethingWentWrongDialog> {

  private val memberInjector: MemberInjector<SomethingWentWrongDialog> = SomethingWentWrongDialog__MemberInjector()

  override fun createInstance(scope: Scope): SomethingWentWrongDialog {
    val targetScope = getTargetScope(scope)
    val instance = SomethingWentWrongDialog()
    // Fields are filled before the dialog is returned, using the same scope that made the request.
    memberInjector.inject(instance, targetScope)
    return instance
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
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
}
