/*
 * Creates a GalleryFragment through its no-argument constructor, then fills its injected fields
 * with GalleryFragment__MemberInjector in the same scope. All annotation queries return false, so
 * the binding carries no scope, singleton or release marking.
 */
package com.garvolor.colorbynumber.ui.gallery

class GalleryFragment__Factory : toothpick.Factory<com.garvolor.colorbynumber.ui.gallery.GalleryFragment> {
  private val memberInjector: toothpick.MemberInjector<com.garvolor.colorbynumber.ui.gallery.GalleryFragment> =
    com.garvolor.colorbynumber.ui.gallery.GalleryFragment__MemberInjector()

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

  override fun createInstance(scope: toothpick.Scope): com.garvolor.colorbynumber.ui.gallery.GalleryFragment {
    val targetScope = getTargetScope(scope)
    var galleryFragment = com.garvolor.colorbynumber.ui.gallery.GalleryFragment()
    // Until this call returns, the fragment's injected fields are unset, so nothing may use them
    // during construction.
    memberInjector.inject(galleryFragment, targetScope)
    return galleryFragment
  }
}
