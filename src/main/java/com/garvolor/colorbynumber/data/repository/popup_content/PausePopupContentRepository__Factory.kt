/*
 * Toothpick factory for PausePopupContentRepository. createInstance looks up the
 * IPausePopupContentDataSource binding in the caller's scope and passes it to the constructor,
 * building a new repository each time it is called.
 */
package com.garvolor.colorbynumber.data.repository.popup_content

import com.garvolor.colorbynumber.data.repository.popup_content.data_source.IPausePopupContentDataSource
import toothpick.Factory
import toothpick.Scope

class PausePopupContentRepository__Factory : Factory<PausePopupContentRepository> {
  override fun createInstance(scope: Scope): PausePopupContentRepository {
    val targetScope = getTargetScope(scope)
    // The cast only narrows getInstance's result, and whichever implementation the scope binds to
    // the interface is the one injected.
    val parentImpl0 = targetScope.getInstance(IPausePopupContentDataSource::class.java) as IPausePopupContentDataSource
    return PausePopupContentRepository(parentImpl0)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
