/*
 * Builds TemplateFragment for the Toothpick injector: createInstance makes a plain instance, then
 * has TemplateFragment__MemberInjector fill its injected fields from the same scope it was asked
 * in.
 */
package com.garvolor.colorbynumber.ui.template

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class TemplateFragment__Factory : Factory<TemplateFragment> {
  private val memberInjector: MemberInjector<TemplateFragment> = TemplateFragment__MemberInjector()

  override fun createInstance(scope: Scope): TemplateFragment {
    val targetScope = getTargetScope(scope)
    val templateFragment = TemplateFragment()
    memberInjector.inject(templateFragment, targetScope)
    return templateFragment
  }

  /**
   * There is no scope annotation, so resolution stays in the scope the caller passed.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five flags are false, so each createInstance call yields a new fragment that is not cached
   * in any scope.
   */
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

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
