/*
 * Builds a GalleryTabFragmentViewModel through its no-argument constructor and then runs the
 * BaseViewModel member injector on it in the caller's scope. All annotation queries return false,
 * so the binding is marked unscoped, non-singleton and non-releasable.
 */
package com.garvolor.colorbynumber.ui.gallery

// Provides GalleryTabFragmentViewModel instances
class GalleryTabFragmentViewModel__Factory :
    toothpick.Factory<com.garvolor.colorbynumber.ui.gallery.GalleryTabFragmentViewModel> {
  /**
   * Injects only the fields declared on BaseViewModel; the subclass itself has no constructor
   * dependencies.
   */
  private val memberInjector: toothpick.MemberInjector<com.garvolor.common.mvvm.base.view_model.BaseViewModel> =
    com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector()

  override fun getTargetScope(scope: toothpick.Scope): toothpick.Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: toothpick.Scope): com.garvolor.colorbynumber.ui.gallery.GalleryTabFragmentViewModel {
    val targetScope = getTargetScope(scope)
    var galleryTabFragmentViewModel = com.garvolor.colorbynumber.ui.gallery.GalleryTabFragmentViewModel()
    // Base-class fields are set here, after construction, so the constructor cannot rely on them.
    memberInjector.inject(galleryTabFragmentViewModel, targetScope)
    return galleryTabFragmentViewModel
  }
}
