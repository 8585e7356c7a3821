/*
 * Creates a NewsFragment with its no-argument constructor, then fills its injectable fields from
 * the same scope through NewsFragment__MemberInjector. The scope is used unchanged and all flags
 * are false, so nothing is cached or moved to another scope.
 */
package com.garvolor.colorbynumber.ui.news

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class NewsFragment__Factory : Factory<NewsFragment> {

  private val memberInjector: MemberInjector<NewsFragment> = NewsFragment__MemberInjector()

  override fun createInstance(scope: Scope): NewsFragment {
    val finalScope = getTargetScope(scope)
    val newsFragment = NewsFragment()
    memberInjector.inject(newsFragment, finalScope)
    return newsFragment
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false
}
