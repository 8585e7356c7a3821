/*
 * Creates SeldaZoLibgdxFragment for Toothpick through its no-argument constructor, then fills its
 * fields with SeldaZoLibgdxFragment__MemberInjector from the same scope. With every annotation
 * flag false, each lookup yields a new fragment.
 */
package com.garvolor.colorbynumber.ui.game_scope_libgdx

import toothpick.Factory
import toothpick.Scope

class SeldaZoLibgdxFragment__Factory : Factory<com.garvolor.colorbynumber.ui.game_scope_libgdx.SeldaZoLibgdxFragment> {
  private val memberInjector: toothpick.MemberInjector<com.garvolor.colorbynumber.ui.game_scope_libgdx.SeldaZoLibgdxFragment> = com.garvolor.colorbynumber.ui.game_scope_libgdx.SeldaZoLibgdxFragment__MemberInjector()

  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.game_scope_libgdx.SeldaZoLibgdxFragment {
    val targetScope = getTargetScope(scope)
    val seldaZoLibgdxFragment = com.garvolor.colorbynumber.ui.game_scope_libgdx.SeldaZoLibgdxFragment()
    // The fragment's injected fields stay unset until this call returns, so nothing should touch
    // them between construction and injection.
    memberInjector.inject(seldaZoLibgdxFragment, targetScope)
    return seldaZoLibgdxFragment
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
