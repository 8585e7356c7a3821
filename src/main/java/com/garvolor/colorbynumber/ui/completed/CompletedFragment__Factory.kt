/*
 * A Toothpick factory that creates CompletedFragment with its no-argument constructor. It then
 * fills the fragment's injected fields through CompletedFragment__MemberInjector from the given
 * scope. With no scope or singleton flags set, each call returns a new fragment.
 */
package com.garvolor.colorbynumber.ui.completed

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class CompletedFragment__Factory : Factory<CompletedFragment> {
  private val memberInjector: MemberInjector<CompletedFragment> = CompletedFragment__MemberInjector()

  override fun createInstance(scope: Scope): CompletedFragment {
    val targetScope = getTargetScope(scope)
    // The fragment has no constructor dependencies; all of them are set by the member injector on
    // the next line.
    val model = CompletedFragment()
    memberInjector.inject(model, targetScope)
    return model
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
