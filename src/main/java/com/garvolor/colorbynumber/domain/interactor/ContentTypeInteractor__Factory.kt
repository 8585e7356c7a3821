/*
 * Builds ContentTypeInteractor for the Toothpick dependency injection library: each creation
 * resolves the interactor's five dependencies from the scope it is given and passes them to the
 * constructor.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.repository.IContentTypeRepository
import com.garvolor.colorbynumber.domain.repository.IGalleryRepository
import com.garvolor.colorbynumber.domain.repository.IInfoSystemRepository
import toothpick.Factory
import toothpick.Scope

class ContentTypeInteractor__Factory : Factory<ContentTypeInteractor> {
  /**
   * All five flags return false, so nothing here asks Toothpick to cache the interactor in a scope
   * or as a singleton.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun createInstance(scope: Scope): ContentTypeInteractor {
    val targetScope = getTargetScope(scope)
    // Arguments are positional and follow the constructor's order: coroutine scope, dispatchers,
    // then the content type, gallery and info system repositories.
    return ContentTypeInteractor(targetScope.getInstance(ICoroutineScope::class.java), targetScope.getInstance(IDispatchers::class.java), targetScope.getInstance(IContentTypeRepository::class.java), targetScope.getInstance(IGalleryRepository::class.java), targetScope.getInstance(IInfoSystemRepository::class.java)
        )
  }

  override fun getTargetScope(scope: Scope): Scope = scope
}
